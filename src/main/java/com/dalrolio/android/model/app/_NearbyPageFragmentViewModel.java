package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link NearbyPageFragmentViewModel}: its fields, Parcel and JSON forms. Edit NearbyPageFragmentViewModel, not this file.
 */
public abstract class _NearbyPageFragmentViewModel implements Parcelable {

    protected String mPageKey;
    protected String pageKey;

    protected _NearbyPageFragmentViewModel() {
        super();
    }

    protected _NearbyPageFragmentViewModel(String pageKey) {
        this();
        mPageKey = pageKey;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mPageKey);
        parcel.writeValue(pageKey);
    }

    public void readFromParcel(Parcel source) {
        mPageKey = (String) source.readValue(String.class.getClassLoader());
        pageKey = (String) source.readValue(String.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("page_key")) {
            mPageKey = json.optString("page_key");
        }
        if (!json.isNull("page_key")) {
            pageKey = json.optString("page_key");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mPageKey != null) {
            json.put("page_key", mPageKey);
        }
        if (pageKey != null) {
            json.put("page_key", pageKey);
        }
        return json;
    }
}
