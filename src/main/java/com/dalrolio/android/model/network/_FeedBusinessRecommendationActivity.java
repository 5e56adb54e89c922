package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link FeedBusinessRecommendationActivity}: its fields, Parcel and JSON forms. Edit FeedBusinessRecommendationActivity, not this file.
 */
public abstract class _FeedBusinessRecommendationActivity implements Parcelable {

    protected Event mEvent;
    protected User mUser;

    protected _FeedBusinessRecommendationActivity() {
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

    public void populateFromJson(JSONObject json) throws JSONException {
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        return json;
    }
}
