package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link FeedUserPhotoActivity}: its fields, Parcel and JSON forms. Edit FeedUserPhotoActivity, not this file.
 */
public abstract class _FeedUserPhotoActivity implements Parcelable {

    protected Event mEvent;
    protected YelpBusiness mBusiness;

    protected _FeedUserPhotoActivity() {
        super();
    }

    public Event getEvent() {
        return mEvent;
    }

    public YelpBusiness getBusiness() {
        return mBusiness;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mEvent);
        parcel.writeValue(mBusiness);
    }

    public void readFromParcel(Parcel parcelSource) {
        mEvent = (Event) parcelSource.readValue(Event.class.getClassLoader());
        mBusiness = (YelpBusiness) parcelSource.readValue(YelpBusiness.class.getClassLoader());
    }

    public void parseJson(JSONObject json) throws JSONException {
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        return json;
    }
}
