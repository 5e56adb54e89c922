package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link MediaCategory}: its fields, Parcel and JSON forms. Edit MediaCategory, not this file.
 */
public abstract class _MediaCategory implements Parcelable {

    protected int mCount;
    protected int mSortIndex;
    protected String mTitle;
    protected String alias;
    protected String count;
    protected String photos;
    protected String sortIndex;
    protected String title;
    protected String videos;

    protected _MediaCategory() {
        super();
    }

    public int getCount() {
        return mCount;
    }

    public int getSortIndex() {
        return mSortIndex;
    }

    public String getTitle() {
        return mTitle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(mCount);
        parcel.writeInt(mSortIndex);
        parcel.writeValue(mTitle);
        parcel.writeValue(alias);
        parcel.writeValue(count);
        parcel.writeValue(photos);
        parcel.writeValue(sortIndex);
        parcel.writeValue(title);
        parcel.writeValue(videos);
    }

    public void readFromParcel(Parcel parcelSource) {
        mCount = parcelSource.readInt();
        mSortIndex = parcelSource.readInt();
        mTitle = (String) parcelSource.readValue(String.class.getClassLoader());
        alias = (String) parcelSource.readValue(String.class.getClassLoader());
        count = (String) parcelSource.readValue(String.class.getClassLoader());
        photos = (String) parcelSource.readValue(String.class.getClassLoader());
        sortIndex = (String) parcelSource.readValue(String.class.getClassLoader());
        title = (String) parcelSource.readValue(String.class.getClassLoader());
        videos = (String) parcelSource.readValue(String.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        mCount = json.optInt("count");
        mSortIndex = json.optInt("sort_index");
        if (!json.isNull("title")) {
            mTitle = json.optString("title");
        }
        if (!json.isNull("alias")) {
            alias = json.optString("alias");
        }
        if (!json.isNull("count")) {
            count = json.optString("count");
        }
        if (!json.isNull("photos")) {
            photos = json.optString("photos");
        }
        if (!json.isNull("sort_index")) {
            sortIndex = json.optString("sort_index");
        }
        if (!json.isNull("title")) {
            title = json.optString("title");
        }
        if (!json.isNull("videos")) {
            videos = json.optString("videos");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("count", mCount);
        json.put("sort_index", mSortIndex);
        if (mTitle != null) {
            json.put("title", mTitle);
        }
        if (alias != null) {
            json.put("alias", alias);
        }
        if (count != null) {
            json.put("count", count);
        }
        if (photos != null) {
            json.put("photos", photos);
        }
        if (sortIndex != null) {
            json.put("sort_index", sortIndex);
        }
        if (title != null) {
            json.put("title", title);
        }
        if (videos != null) {
            json.put("videos", videos);
        }
        return json;
    }
}
