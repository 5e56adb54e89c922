package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link MediaPayload}: its fields, Parcel and JSON forms. Edit MediaPayload, not this file.
 */
public abstract class _MediaPayload implements Parcelable {

    protected HashMap<String, MediaCategory> mediaCategories;
    protected int mTotalCount;

    protected _MediaPayload() {
        super();
    }

    public int getTotalCount() {
        return mTotalCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mediaCategories);
        parcel.writeInt(mTotalCount);
    }

    public void readFromParcel(Parcel in) {
        mediaCategories = (HashMap<String, MediaCategory>) in.readValue(_MediaPayload.class.getClassLoader());
        mTotalCount = in.readInt();
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("categories")) {
            JSONObject map = json.getJSONObject("categories");
            mediaCategories = new HashMap<String, MediaCategory>();
            Iterator<String> keys = map.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                mediaCategories.put(key, MediaCategory.CREATOR.parse(map.getJSONObject(key)));
            }
        }
        mTotalCount = json.optInt("total_count");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mediaCategories != null) {
            JSONObject map = new JSONObject();
            for (String key : mediaCategories.keySet()) {
                map.put(key, mediaCategories.get(key).writeJSON());
            }
            json.put("categories", map);
        }
        json.put("total_count", mTotalCount);
        return json;
    }
}
