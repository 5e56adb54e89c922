package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link CachedSearch}: its fields, Parcel and JSON forms. Edit CachedSearch, not this file.
 */
public abstract class _CachedSearch implements Parcelable {

    protected String mCllName;
    protected Filter mFilter;
    protected String mLocation;
    protected int mResultCount;
    protected String mSearchTerm;
    protected String mUrl;

    protected _CachedSearch() {
        super();
    }

    public Filter getFilter() {
        return mFilter;
    }

    public String getSearchTerm() {
        return mSearchTerm;
    }

    public String getLocation() {
        return mLocation;
    }

    public String getCllName() {
        return mCllName;
    }

    public String getUrl() {
        return mUrl;
    }

    public int getResultCount() {
        return mResultCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mCllName);
        parcel.writeValue(mFilter);
        parcel.writeValue(mLocation);
        parcel.writeInt(mResultCount);
        parcel.writeValue(mSearchTerm);
        parcel.writeValue(mUrl);
    }

    public void readFromParcel(Parcel in) {
        mCllName = (String) in.readValue(_CachedSearch.class.getClassLoader());
        mFilter = (Filter) in.readValue(_CachedSearch.class.getClassLoader());
        mLocation = (String) in.readValue(_CachedSearch.class.getClassLoader());
        mResultCount = in.readInt();
        mSearchTerm = (String) in.readValue(_CachedSearch.class.getClassLoader());
        mUrl = (String) in.readValue(_CachedSearch.class.getClassLoader());
    }

    public void parseFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("cll_name")) {
            mCllName = json.optString("cll_name");
        }
        if (!json.isNull("filter")) {
            mFilter = Filter.CREATOR.parse(json.getJSONObject("filter"));
        }
        if (!json.isNull("location")) {
            mLocation = json.optString("location");
        }
        mResultCount = json.optInt("result_count");
        if (!json.isNull("search_term")) {
            mSearchTerm = json.optString("search_term");
        }
        if (!json.isNull("url")) {
            mUrl = json.optString("url");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mCllName != null) {
            json.put("cll_name", mCllName);
        }
        if (mFilter != null) {
            json.put("filter", mFilter.toJson());
        }
        if (mLocation != null) {
            json.put("location", mLocation);
        }
        json.put("result_count", mResultCount);
        if (mSearchTerm != null) {
            json.put("search_term", mSearchTerm);
        }
        if (mUrl != null) {
            json.put("url", mUrl);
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
        _CachedSearch that = (_CachedSearch) object;
        return Objects.equals(mCllName, that.mCllName)
                && Objects.equals(mFilter, that.mFilter)
                && Objects.equals(mLocation, that.mLocation)
                && mResultCount == that.mResultCount
                && Objects.equals(mSearchTerm, that.mSearchTerm)
                && Objects.equals(mUrl, that.mUrl);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mCllName, mFilter, mLocation, mResultCount, mSearchTerm, mUrl);
    }

}
