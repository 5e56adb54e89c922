package com.dalrolio.android.model.network;

import com.dalrolio.android.serializable.YelpBusiness;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link FeedLocalActivity}: its fields, Parcel and JSON forms. Edit FeedLocalActivity, not this file.
 */
public abstract class _FeedLocalActivity implements Parcelable {

    protected YelpBusiness mBusiness;
    protected User mUser;
    protected Event mEvent;

    protected _FeedLocalActivity() {
        super();
    }

    public YelpBusiness getBusiness() {
        return mBusiness;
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
        parcel.writeValue(mBusiness);
        parcel.writeValue(mUser);
        parcel.writeValue(mEvent);
    }

    public void readFromParcel(Parcel parcelSource) {
        mBusiness = (YelpBusiness) parcelSource.readValue(YelpBusiness.class.getClassLoader());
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
