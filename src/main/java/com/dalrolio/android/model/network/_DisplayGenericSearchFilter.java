package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link DisplayGenericSearchFilter}: its fields, Parcel and JSON forms. Edit DisplayGenericSearchFilter, not this file.
 */
public abstract class _DisplayGenericSearchFilter implements Parcelable {

    protected String mCategoryFilter;
    protected OpenNowGenericSearchFilter mGenericSearchFilter;
    protected String mLabel;
    protected boolean mIsPrioritized;
    protected GenericSearchFilter genericSearchFilter;

    protected _DisplayGenericSearchFilter() {
        super();
    }

    public String getCategoryFilter() {
        return mCategoryFilter;
    }

    public OpenNowGenericSearchFilter getGenericSearchFilter() {
        return mGenericSearchFilter;
    }

    public String getLabel() {
        return mLabel;
    }

    public boolean isPrioritized() {
        return mIsPrioritized;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mCategoryFilter);
        parcel.writeParcelable(mGenericSearchFilter, 0);
        parcel.writeValue(mLabel);
        parcel.writeInt(mIsPrioritized ? 1 : 0);
        parcel.writeParcelable(genericSearchFilter, 0);
    }

    public void readFromParcel(Parcel parcelSource) {
        mCategoryFilter = (String) parcelSource.readValue(String.class.getClassLoader());
        mGenericSearchFilter = parcelSource.readParcelable(OpenNowGenericSearchFilter.class.getClassLoader());
        mLabel = (String) parcelSource.readValue(String.class.getClassLoader());
        mIsPrioritized = parcelSource.readInt() != 0;
        genericSearchFilter = parcelSource.readParcelable(GenericSearchFilter.class.getClassLoader());
    }

    public void populateFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("category_filter")) {
            mCategoryFilter = json.optString("category_filter");
        }
        if (!json.isNull("generic_search_filter")) {
            mGenericSearchFilter = OpenNowGenericSearchFilter.CREATOR.parse(json.getJSONObject("generic_search_filter"));
        }
        if (!json.isNull("label")) {
            mLabel = json.optString("label");
        }
        mIsPrioritized = json.optBoolean("is_prioritized");
        if (!json.isNull("generic_search_filter")) {
            genericSearchFilter = GenericSearchFilter.CREATOR.parse(json.getJSONObject("generic_search_filter"));
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mCategoryFilter != null) {
            json.put("category_filter", mCategoryFilter);
        }
        if (mGenericSearchFilter != null) {
            json.put("generic_search_filter", mGenericSearchFilter.writeJSON());
        }
        if (mLabel != null) {
            json.put("label", mLabel);
        }
        json.put("is_prioritized", mIsPrioritized);
        if (genericSearchFilter != null) {
            json.put("generic_search_filter", genericSearchFilter.writeJSON());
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
        _DisplayGenericSearchFilter that = (_DisplayGenericSearchFilter) object;
        return java.util.Objects.equals(genericSearchFilter, that.genericSearchFilter)
                && java.util.Objects.equals(genericSearchFilter, that.genericSearchFilter)
                && java.util.Objects.equals(genericSearchFilter, that.genericSearchFilter)
                && java.util.Objects.equals(genericSearchFilter, that.genericSearchFilter);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(genericSearchFilter, genericSearchFilter, genericSearchFilter, genericSearchFilter);
    }
}
