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

    public String id;
    /** Whether the user has earned the badge (the list shows every badge, earned or not). */
    public boolean earned;
    protected String mName;
    protected String mImageUrl;

    protected _Badge() {
        super();
    }

    public String getId() {
        return id;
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
        parcel.writeValue(id);
        parcel.writeValue(earned);
        parcel.writeValue(mName);
        parcel.writeValue(mImageUrl);
    }

    public void readFromParcel(Parcel in) {
        id = (String) in.readValue(_Badge.class.getClassLoader());
        earned = (Boolean) in.readValue(_Badge.class.getClassLoader());
        mName = (String) in.readValue(_Badge.class.getClassLoader());
        mImageUrl = (String) in.readValue(_Badge.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("id")) {
            id = json.optString("id");
        }
        earned = json.optBoolean("earned");
        if (!json.isNull("name")) {
            mName = json.optString("name");
        }
        if (!json.isNull("image_url")) {
            mImageUrl = json.optString("image_url");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (id != null) {
            json.put("id", id);
        }
        if (mName != null) {
            json.put("name", mName);
        }
        if (mImageUrl != null) {
            json.put("image_url", mImageUrl);
        }
        json.put("earned", earned);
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
        return Objects.equals(id, that.id)
                && Objects.equals(mName, that.mName)
                && Objects.equals(mImageUrl, that.mImageUrl)
                && earned == that.earned;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, earned, mName, mImageUrl);
    }
}
