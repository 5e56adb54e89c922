/*
 * Carries a place-in-line record for the UI. It moves between screens by storing itself as a
 * Parcelable in a Bundle under a fixed key. Its state lives in inherited base fields: the setters
 * assign them and the mark methods switch one flag to true, with no method here to clear it.
 */
package com.dalrolio.android.model.network;

import android.os.Bundle;
import android.os.Parcel;

import com.dalrolio.android.bundle.BundleSaveable;
import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public final class PlaceInLineViewModel extends PlaceInLineBase implements BundleSaveable {
    public LineInfo lineInfo;
    public static final JsonParser.DualCreator<PlaceInLineViewModel> CREATOR = new JsonParser.DualCreator<PlaceInLineViewModel>() {
        @Override
        public final PlaceInLineViewModel parse(JSONObject source) throws JSONException {
            return new PlaceInLineViewModel();
        }

        @Override
        public final PlaceInLineViewModel createFromParcel(Parcel src) {
            PlaceInLineViewModel placeInLine = new PlaceInLineViewModel();
            placeInLine.readFromParcel(src);
            return placeInLine;
        }

        @Override
        public final PlaceInLineViewModel[] newArray(int size) {
            return new PlaceInLineViewModel[size];
        }
    };

    public PlaceInLineViewModel() {
    }

    public PlaceInLineViewModel(String businessId, Source source, String requestId, boolean isActive) {
        super(source, businessId, requestId, isActive);
    }

    public enum Source {
        DEEPLINK("deeplink"),
        OTHER("other");
        public String apiString;

        private Source(String apiString) {
            this.apiString = apiString;
        }

        /**
         * Exact, case-sensitive match on the API string; returns null when nothing matches,
         * including for null input.
         */
        public static Source fromApiString(String apiString) {
            for (Source t : values()) {
                if (t.apiString.equals(apiString)) {
                    return t;
                }
            }
            return null;
        }
    }

    /**
     * The key must match the one saveToBundle uses; a bundle without it yields null.
     */
    public static PlaceInLineViewModel fromBundle(Bundle b) {
        return (PlaceInLineViewModel) b.getParcelable("PlaceInLineViewModel");
    }

    @Override
    public final void saveToBundle(Bundle b) {
        b.putParcelable("PlaceInLineViewModel", this);
    }

    /**
     * Unlike the mark methods below, this sets notifiedFlag either way, and it is a separate field
     * from isNotified.
     */
    public final void setNotifiedFlag(boolean notified) {
        this.notifiedFlag = notified;
    }

    public final void markNotified() {
        this.isNotified = true;
    }

    public final void setHasReservation(boolean hasReservation) {
        this.hasReservation = hasReservation;
    }

    public final void markSeated() {
        this.isSeated = true;
    }

    public final void setPartySize(int partySize) {
        this.partySize = partySize;
    }

    public final void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public final void setNotifyBySms(boolean shouldNotify) {
        this.notifyBySms = shouldNotify;
    }

    public final void markCheckedIn() {
        this.isCheckedIn = true;
    }

    public final void markLeft() {
        this.hasLeft = true;
    }
}
