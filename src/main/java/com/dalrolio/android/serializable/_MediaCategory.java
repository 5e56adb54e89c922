package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link MediaCategory}: its fields, Parcel and JSON forms. Edit MediaCategory, not this file.
 */
public abstract class _MediaCategory implements Parcelable {

    protected int mMediaCount;
    protected String mName;
    protected String mPhotos;
    protected String mVideos;

    protected _MediaCategory() {
        super();
    }

    public String getName() {
        return mName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(mMediaCount);
        parcel.writeValue(mName);
        parcel.writeValue(mPhotos);
        parcel.writeValue(mVideos);
    }

    public void readFromParcel(Parcel source) {
        mMediaCount = source.readInt();
        mName = (String) source.readValue(_MediaCategory.class.getClassLoader());
        mPhotos = (String) source.readValue(_MediaCategory.class.getClassLoader());
        mVideos = (String) source.readValue(_MediaCategory.class.getClassLoader());
    }

    public void populateFromJson(JSONObject json) throws JSONException {
        mMediaCount = json.optInt("media_count");
        if (!json.isNull("name")) {
            mName = json.optString("name");
        }
        if (!json.isNull("photos")) {
            mPhotos = json.optString("photos");
        }
        if (!json.isNull("videos")) {
            mVideos = json.optString("videos");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("media_count", mMediaCount);
        if (mName != null) {
            json.put("name", mName);
        }
        if (mPhotos != null) {
            json.put("photos", mPhotos);
        }
        if (mVideos != null) {
            json.put("videos", mVideos);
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
        _MediaCategory that = (_MediaCategory) object;
        return mMediaCount == that.mMediaCount
                && Objects.equals(mName, that.mName)
                && Objects.equals(mPhotos, that.mPhotos)
                && Objects.equals(mVideos, that.mVideos);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mMediaCount, mName, mPhotos, mVideos);
    }

}
