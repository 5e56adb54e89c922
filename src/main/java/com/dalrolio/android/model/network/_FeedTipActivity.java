package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link FeedTipActivity}: its fields, Parcel and JSON forms. Edit FeedTipActivity, not this file.
 */
public abstract class _FeedTipActivity implements Parcelable {

    protected Event mEvent;

    protected _FeedTipActivity() {
        super();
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
        parcel.writeValue(mEvent);
    }

    public void readFromParcel(Parcel parcelSource) {
        mEvent = (Event) parcelSource.readValue(Event.class.getClassLoader());
    }

    public void parseJson(JSONObject json) throws JSONException {
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        return json;
    }
}
