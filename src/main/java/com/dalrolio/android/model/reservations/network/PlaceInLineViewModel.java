package com.dalrolio.android.model.reservations.network;

import android.os.Bundle;
import android.os.Parcel;

import com.dalrolio.android.bundle.BundleSaveable;
import com.dalrolio.android.model.reservations.network.PlaceInLineDetails;
import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * PlaceInLineViewModel holds the state needed to display the place in line view. It is saved to
 * and restored from a Bundle.
 */
public final class PlaceInLineViewModel extends BaseViewModel implements BundleSaveable {

    public enum Source {
        DEEPLINK("deeplink"),
        OTHER("other");

        public String apiString;

        Source(String apiString) {
            this.apiString = apiString;
        }

        public static Source fromApiString(String apiString) {
            for (Source source : values()) {
                if (source.apiString.equals(apiString)) {
                    return source;
                }
            }
            return null;
        }
    }

    /**
     * Not read or written by the parcel code, so it is lost when the model goes through a Bundle.
     */
    public PlaceInLineDetails details;

    /**
     * Reads the entry under the same key saveToBundle uses; returns whatever the bundle holds for
     * it, null if absent.
     */
    public static PlaceInLineViewModel fromBundle(Bundle in) {
        return (PlaceInLineViewModel) in.getParcelable("PlaceInLineViewModel");
    }

    @Override
    public void saveToBundle(Bundle out) {
        out.putParcelable("PlaceInLineViewModel", this);
    }

    public void setShowNotifications(boolean value) {
        this.mShowNotifications = value;
    }

    /**
     * The mark methods only set their flags to true; nothing here clears them.
     */
    public void markVisited() {
        this.mVisited = true;
    }

    public void setConfirmed(boolean value) {
        this.mConfirmed = value;
    }

    public void markNotified() {
        this.mNotified = true;
    }

    public void setPartySize(int value) {
        this.mPartySize = value;
    }

    public void setConfirmationId(String value) {
        this.mConfirmationId = value;
    }

    public void setCanceled(boolean value) {
        this.mCanceled = value;
    }

    public void markJoined() {
        this.mJoined = true;
    }

    public void markSeated() {
        this.mSeated = true;
    }

    public PlaceInLineViewModel() {
    }

    /**
     * Arguments are reordered for the base constructor, which takes the source first.
     */
    public PlaceInLineViewModel(String bizId,
                                Source source,
                                String waitTime,
                                boolean displayed) {
        super(source, bizId, waitTime, displayed);
    }

    /**
     * The place-in-line screen's model: the business and reservation it shows, whether to share it,
     * where it was opened from, whether the user is one it was shared with, the party's size, and
     * whether its opening was logged.
     */
    public PlaceInLineViewModel(String businessId, String reservationId, boolean shareEnabled, Source source,
                                boolean sharee, int partySize, boolean displayed) {
        super(source, businessId, null, displayed);
        mReservationId = reservationId;
        mShareEnabled = shareEnabled;
        mSharee = sharee;
        mPartySize = partySize;
    }

    public String getReservationId() {
        return mReservationId;
    }

    public static final JsonParser.DualCreator<PlaceInLineViewModel> CREATOR = new JsonParser.DualCreator<PlaceInLineViewModel>() {
        public PlaceInLineViewModel[] newArray(int size) {
            return new PlaceInLineViewModel[size];
        }

        // Fields are restored by the base class in the order it wrote them.
        public PlaceInLineViewModel createFromParcel(Parcel in) {
            PlaceInLineViewModel object = new PlaceInLineViewModel();
            object.readFromParcel(in);
            return object;
        }

        // The JSON object is ignored; parsing always yields a model with default fields.
        public PlaceInLineViewModel parse(JSONObject in) throws JSONException {
            PlaceInLineViewModel object = new PlaceInLineViewModel();
            return object;
        }
    };
}
