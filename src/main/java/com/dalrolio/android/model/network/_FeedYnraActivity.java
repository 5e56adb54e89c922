package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link FeedYnraActivity}: its fields, Parcel and JSON forms. Edit FeedYnraActivity, not this file.
 */
public abstract class _FeedYnraActivity implements Parcelable {

    protected Event mEvent;
    protected User mUser;

    protected _FeedYnraActivity() {
        super();
    }

    public Event getEvent() {
        return mEvent;
    }

    public User getUser() {
        return mUser;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mEvent);
        parcel.writeValue(mUser);
    }

    public void readFromParcel(Parcel parcelSource) {
        mEvent = (Event) parcelSource.readValue(Event.class.getClassLoader());
        mUser = (User) parcelSource.readValue(User.class.getClassLoader());
    }

    public void parseJson(JSONObject json) throws JSONException {
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        return json;
    }
}
