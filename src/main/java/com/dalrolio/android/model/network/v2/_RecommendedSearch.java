package com.dalrolio.android.model.network.v2;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link RecommendedSearch}: its fields, Parcel and JSON forms. Edit RecommendedSearch, not this file.
 */
public abstract class _RecommendedSearch implements Parcelable {

    protected String mId;
    protected String mTitle;
    protected String mUrl;

    protected _RecommendedSearch() {
        super();
    }

    public String getId() {
        return mId;
    }

    public String getTitle() {
        return mTitle;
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
        parcel.writeValue(mId);
        parcel.writeValue(mTitle);
        parcel.writeValue(mUrl);
    }

    public void readFromParcel(Parcel source) {
        mId = (String) source.readValue(_RecommendedSearch.class.getClassLoader());
        mTitle = (String) source.readValue(_RecommendedSearch.class.getClassLoader());
        mUrl = (String) source.readValue(_RecommendedSearch.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("id")) {
            mId = json.optString("id");
        }
        if (!json.isNull("title")) {
            mTitle = json.optString("title");
        }
        if (!json.isNull("url")) {
            mUrl = json.optString("url");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mId != null) {
            json.put("id", mId);
        }
        if (mTitle != null) {
            json.put("title", mTitle);
        }
        if (mUrl != null) {
            json.put("url", mUrl);
        }
        return json;
    }
}
