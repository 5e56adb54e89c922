package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link FeedReservationSearchActivity}: its fields, Parcel and JSON forms. Edit FeedReservationSearchActivity, not this file.
 */
public abstract class _FeedReservationSearchActivity implements Parcelable {

    protected User mUser;
    protected Event mEvent;

    protected _FeedReservationSearchActivity() {
        super();
    }

    public User getUser() {
        return mUser;
    }

    public Event getEvent() {
        return mEvent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mUser);
        parcel.writeValue(mEvent);
    }

    public void readFromParcel(Parcel parcelSource) {
        mUser = (User) parcelSource.readValue(User.class.getClassLoader());
        mEvent = (Event) parcelSource.readValue(Event.class.getClassLoader());
    }

    public void parseFromJson(JSONObject json) throws JSONException {
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        return json;
    }
}
