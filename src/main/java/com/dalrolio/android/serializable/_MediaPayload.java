package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link MediaPayload}: its fields, Parcel and JSON forms. Edit MediaPayload, not this file.
 */
public abstract class _MediaPayload implements Parcelable {

    protected HashMap<String,MediaCategory> mCategories;
    protected int mPhotoCount;

    protected _MediaPayload() {
        super();
    }

    public int getPhotoCount() {
        return mPhotoCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mCategories);
        parcel.writeInt(mPhotoCount);
    }

    public void readFromParcel(Parcel in) {
        mCategories = (HashMap<String,MediaCategory>) in.readValue(_MediaPayload.class.getClassLoader());
        mPhotoCount = in.readInt();
    }

    public void populateFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("categories")) {
            JSONObject map = json.getJSONObject("categories");
            mCategories = new HashMap<String, MediaCategory>();
            Iterator<String> keys = map.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                mCategories.put(key, MediaCategory.CREATOR.parse(map.getJSONObject(key)));
            }
        }
        mPhotoCount = json.optInt("photo_count");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mCategories != null) {
            JSONObject map = new JSONObject();
            for (String key : mCategories.keySet()) {
                map.put(key, mCategories.get(key).writeJSON());
            }
            json.put("categories", map);
        }
        json.put("photo_count", mPhotoCount);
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
        _MediaPayload that = (_MediaPayload) object;
        return Objects.equals(mCategories, that.mCategories)
                && mPhotoCount == that.mPhotoCount;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mCategories, mPhotoCount);
    }

}
