package com.dalrolio.android.model.network.v2;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link CarouselTarget}: its fields, Parcel and JSON forms. Edit CarouselTarget, not this file.
 */
public abstract class _CarouselTarget implements Parcelable {

    protected String mUrl;

    protected _CarouselTarget() {
        super();
    }

    public String getUrl() {
        return mUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mUrl);
    }

    public void readFromParcel(Parcel source) {
        mUrl = (String) source.readValue(_CarouselTarget.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("url")) {
            mUrl = json.optString("url");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mUrl != null) {
            json.put("url", mUrl);
        }
        return json;
    }
}
