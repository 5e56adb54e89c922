/*
 * Holds an event's RSVP data and maps its raw status string onto the RsvpStatus enum. The enum
 * supplies the title and button text to show and whether an RSVP is allowed. Instances come from
 * JSON or a Parcel through CREATOR, and setUserIds replaces the stored user id list.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.parcelgen.JsonParser;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EventRsvp extends _EventRsvp {

    public static final JsonParser.DualCreator<EventRsvp> CREATOR = new JsonParser.DualCreator<EventRsvp>() {

        @Override
        public EventRsvp parse(JSONObject jsonobject) throws JSONException {
            EventRsvp obj = new EventRsvp();
            obj.readFromJson(jsonobject);
            return obj;
        }

        @Override
        public EventRsvp createFromParcel(Parcel parcel) {
            EventRsvp obj = new EventRsvp();
            obj.readFromParcel(parcel);
            return obj;
        }

        @Override
        public EventRsvp[] newArray(int size) {
            return new EventRsvp[size];
        }

    };

    public void setUserIds(List<String> userIds) {
        mUserIds = userIds;
    }

    /**
     * Matches mStatus against each constant's status string, ignoring case, so OPEN and open both
     * give Open; no match, including a null status, falls back to Locked.
     */
    public RsvpStatus getRsvpStatus() {
        for (RsvpStatus status : RsvpStatus.values()) {
            if (status.mEventStatus.equalsIgnoreCase(mStatus)) {
                return status;
            }
        }

        // Fallback case should be a locked event:
        return RsvpStatus.Locked;
    }

    /**
     * Each constant pairs a status string with a title and a button string resource id, where 0
     * means no text.
     */
    public enum RsvpStatus {
        Full("full", R.string.this_event_is_full, 0),
        NotYetOpen("not_yet_open", R.string.thanks_for_your_interest, 0),
        Open("open", R.string.event_are_you_interested, R.string.rsvp),
        Waitlist("waitlist", R.string.event_are_you_interested, R.string.get_on_the_waitlist),
        Locked("locked", 0, 0);

        private final String mEventStatus;
        private final int mRsvpTitleResId;
        private final int mRsvpButtonResId;

        private RsvpStatus(String eventStatus, int rsvpTitleResId, int rsvpButtonResId) {
            mEventStatus = eventStatus;
            mRsvpTitleResId = rsvpTitleResId;
            mRsvpButtonResId = rsvpButtonResId;
        }

        public String getRsvpButtonText() {
            // 0 stands for no button, so null is returned instead of a resource lookup; Full,
            // NotYetOpen and Locked all return null here.
            if (mRsvpButtonResId == 0) {
                return null;
            } else {
                return AppData.instance().getString(mRsvpButtonResId);
            }
        }

        public String getRsvpTitle() {
            // Only Locked has no title and so returns null.
            if (mRsvpTitleResId == 0) {
                return null;
            } else {
                return AppData.instance().getString(mRsvpTitleResId);
            }
        }

        public boolean canUserRSVP() {
            // Only Open and Waitlist allow an RSVP, and these are the two constants that have
            // button text.
            return this == Open || this == Waitlist;
        }
    }
}
