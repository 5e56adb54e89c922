/*
 * Models the RSVP part of an event. Instances come from JSON or a Parcel through CREATOR.
 * getRsvpStatus maps the raw eventStatus string onto an RsvpStatus constant, and each constant
 * carries string resource ids for a title and a button label. A resource id of 0 means there is no
 * text, so the getters return null for it.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.android.appdata.BaseYelpApplication;
import com.dalrolio.android.resources.R;
import com.dalrolio.parcelgen.JsonParser;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The RSVP data for an Event
 */
public class EventRsvp extends BaseRsvp {

    /**
     * Both paths build an empty instance first and then let the base class fill it, from JSON or
     * from a Parcel.
     */
    public static final JsonParser.DualCreator<EventRsvp> CREATOR = new JsonParser.DualCreator<EventRsvp>() {
        @Override
        public EventRsvp parse(JSONObject in) throws JSONException {
            EventRsvp out = new EventRsvp();
            out.parseJson(in);
            return out;
        }

        @Override
        public EventRsvp createFromParcel(Parcel in) {
            EventRsvp out = new EventRsvp();
            out.readFromParcel(in);
            return out;
        }

        @Override
        public EventRsvp[] newArray(int size) {
            return new EventRsvp[size];
        }
    };

    public final void setItems(List<String> items) {
        mItems = items;
    }

    /**
     * Status of the Yelp Event
     */
    public enum RsvpStatus {
        /**
         * The second and third arguments are the title and button resource ids, with 0 meaning
         * none. Waitlist reuses the open title and has only its own button text.
         */
        Full("full", R.string.rsvp_full_title, 0),
        NotYetOpen("not_yet_open", R.string.rsvp_not_yet_open_title, 0),
        Open("open", R.string.rsvp_open_title, R.string.rsvp_open_button),
        Waitlist("waitlist", R.string.rsvp_open_title, R.string.rsvp_waitlist_button),
        Locked("locked", 0, 0);

        private final String mEventStatus;
        private final int mRsvpTitleResId;
        private final int mRsvpButtonResId;

        RsvpStatus(final String eventStatus, final int rsvpTitleResId, final int rsvpButtonResId) {
            mEventStatus = eventStatus;
            mRsvpTitleResId = rsvpTitleResId;
            mRsvpButtonResId = rsvpButtonResId;
        }

        /**
         * The resource is looked up through the application context on each call, so the result
         * follows the current locale.
         */
        public final String getRsvpButtonText() {
            if (mRsvpButtonResId == 0) {
                return null;
            }

            return BaseYelpApplication.getAppContext().getString(mRsvpButtonResId);
        }

        public final String getRsvpTitle() {
            if (mRsvpTitleResId == 0) {
                return null;
            }
            return BaseYelpApplication.getAppContext().getString(mRsvpTitleResId);
        }

        public final boolean canUserRSVP() {
            // These are the only two statuses that carry a button resource.
            return this == Open || this == Waitlist;
        }
    }

    /**
     * Gets the {@link RsvpStatus} value from the {@link #eventStatus} field
     *
     * @return A {@link RsvpStatus} value
     */
    public final RsvpStatus getRsvpStatus() {
        // Matching ignores case, so "WAITLIST" returns Waitlist. A null eventStatus matches
        // nothing, because equalsIgnoreCase(null) is false.
        for (RsvpStatus status : RsvpStatus.values()) {
            if (status.mEventStatus.equalsIgnoreCase(eventStatus)) {
                return status;
            }
        }

        // An unknown or missing status falls back to Locked, which has no title, no button and
        // cannot take an RSVP.
        return RsvpStatus.Locked;
    }
}
