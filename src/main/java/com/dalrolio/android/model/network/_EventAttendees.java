package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link EventAttendees}: its fields, Parcel and JSON forms. Edit EventAttendees, not this file.
 */
public abstract class _EventAttendees implements Parcelable {

    protected String mAttendeeCounts;
    protected String mAttendees;
    protected String mFriendAttendees;
    protected String mOtherAttendees;
    protected String attendeeCounts;

    protected _EventAttendees() {
        super();
    }

    public String getAttendeeCounts() {
        return mAttendeeCounts;
    }

    public String getAttendees() {
        return mAttendees;
    }

    public String getFriendAttendees() {
        return mFriendAttendees;
    }

    public String getOtherAttendees() {
        return mOtherAttendees;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mAttendeeCounts);
        parcel.writeValue(mAttendees);
        parcel.writeValue(mFriendAttendees);
        parcel.writeValue(mOtherAttendees);
        parcel.writeValue(attendeeCounts);
    }

    public void readFromParcel(Parcel parcelSource) {
        mAttendeeCounts = (String) parcelSource.readValue(String.class.getClassLoader());
        mAttendees = (String) parcelSource.readValue(String.class.getClassLoader());
        mFriendAttendees = (String) parcelSource.readValue(String.class.getClassLoader());
        mOtherAttendees = (String) parcelSource.readValue(String.class.getClassLoader());
        attendeeCounts = (String) parcelSource.readValue(String.class.getClassLoader());
    }

    public void populateFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("attendee_counts")) {
            mAttendeeCounts = json.optString("attendee_counts");
        }
        if (!json.isNull("attendees")) {
            mAttendees = json.optString("attendees");
        }
        if (!json.isNull("friend_attendees")) {
            mFriendAttendees = json.optString("friend_attendees");
        }
        if (!json.isNull("other_attendees")) {
            mOtherAttendees = json.optString("other_attendees");
        }
        if (!json.isNull("attendee_counts")) {
            attendeeCounts = json.optString("attendee_counts");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mAttendeeCounts != null) {
            json.put("attendee_counts", mAttendeeCounts);
        }
        if (mAttendees != null) {
            json.put("attendees", mAttendees);
        }
        if (mFriendAttendees != null) {
            json.put("friend_attendees", mFriendAttendees);
        }
        if (mOtherAttendees != null) {
            json.put("other_attendees", mOtherAttendees);
        }
        if (attendeeCounts != null) {
            json.put("attendee_counts", attendeeCounts);
        }
        return json;
    }
}
