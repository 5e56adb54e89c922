package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link CachedSearch}: its fields, Parcel and JSON forms. Edit CachedSearch, not this file.
 */
public abstract class _CachedSearch implements Parcelable {

    protected Filter mFilter;
    protected String mSearchTerm;
    protected String mSearchLocation;
    protected String mCategory;
    protected String mPrevState;
    protected int mNumResults;

    protected _CachedSearch() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(mFilter, 0);
        parcel.writeValue(mSearchTerm);
        parcel.writeValue(mSearchLocation);
        parcel.writeValue(mCategory);
        parcel.writeValue(mPrevState);
        parcel.writeInt(mNumResults);
    }

    public void readFromParcel(Parcel parcelSource) {
        mFilter = parcelSource.readParcelable(Filter.class.getClassLoader());
        mSearchTerm = (String) parcelSource.readValue(String.class.getClassLoader());
        mSearchLocation = (String) parcelSource.readValue(String.class.getClassLoader());
        mCategory = (String) parcelSource.readValue(String.class.getClassLoader());
        mPrevState = (String) parcelSource.readValue(String.class.getClassLoader());
        mNumResults = parcelSource.readInt();
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("filter")) {
            mFilter = Filter.CREATOR.parse(json.getJSONObject("filter"));
        }
        if (!json.isNull("search_term")) {
            mSearchTerm = json.optString("search_term");
        }
        if (!json.isNull("search_location")) {
            mSearchLocation = json.optString("search_location");
        }
        if (!json.isNull("category")) {
            mCategory = json.optString("category");
        }
        if (!json.isNull("prev_state")) {
            mPrevState = json.optString("prev_state");
        }
        mNumResults = json.optInt("num_results");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mFilter != null) {
            json.put("filter", mFilter.toJson());
        }
        if (mSearchTerm != null) {
            json.put("search_term", mSearchTerm);
        }
        if (mSearchLocation != null) {
            json.put("search_location", mSearchLocation);
        }
        if (mCategory != null) {
            json.put("category", mCategory);
        }
        if (mPrevState != null) {
            json.put("prev_state", mPrevState);
        }
        json.put("num_results", mNumResults);
        return json;
    }
}
