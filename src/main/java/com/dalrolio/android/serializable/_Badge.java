package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link Badge}: its fields, Parcel and JSON forms. Edit Badge, not this file.
 */
public abstract class _Badge implements Parcelable {

    protected String mId;
    protected String mName;
    protected String mImageUrl;

    protected _Badge() {
        super();
    }

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mId);
        parcel.writeValue(mName);
        parcel.writeValue(mImageUrl);
    }

    public void readFromParcel(Parcel in) {
        mId = (String) in.readValue(_Badge.class.getClassLoader());
        mName = (String) in.readValue(_Badge.class.getClassLoader());
        mImageUrl = (String) in.readValue(_Badge.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("id")) {
            mId = json.optString("id");
        }
        if (!json.isNull("name")) {
            mName = json.optString("name");
        }
        if (!json.isNull("image_url")) {
            mImageUrl = json.optString("image_url");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mId != null) {
            json.put("id", mId);
        }
        if (mName != null) {
            json.put("name", mName);
        }
        if (mImageUrl != null) {
            json.put("image_url", mImageUrl);
        }
        return json;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null || object.getClass() != getClass()) {
            return false;
        }
        _Badge that = (_Badge) object;
        return Objects.equals(mId, that.mId)
                && Objects.equals(mName, that.mName)
                && Objects.equals(mImageUrl, that.mImageUrl);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mId, mName, mImageUrl);
    }
}
