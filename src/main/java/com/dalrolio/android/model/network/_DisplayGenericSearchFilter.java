package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link DisplayGenericSearchFilter}: its fields, Parcel and JSON forms. Edit DisplayGenericSearchFilter, not this file.
 */
public abstract class _DisplayGenericSearchFilter implements Parcelable {

    protected GenericSearchFilter mCategoryFilter;
    protected com.dalrolio.android.serializable.GenericSearchFilter genericSearchFilter;
    protected boolean mIsPrioritized;
    protected String mLabel;

    protected _DisplayGenericSearchFilter() {
        super();
    }

    public GenericSearchFilter getCategoryFilter() {
        return mCategoryFilter;
    }

    public com.dalrolio.android.serializable.GenericSearchFilter getGenericSearchFilter() {
        return genericSearchFilter;
    }

    public boolean isPrioritized() {
        return mIsPrioritized;
    }

    public String getLabel() {
        return mLabel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mCategoryFilter);
        parcel.writeValue(genericSearchFilter);
        parcel.writeInt(mIsPrioritized ? 1 : 0);
        parcel.writeValue(mLabel);
    }

    public void readFromParcel(Parcel in) {
        mCategoryFilter = (GenericSearchFilter) in.readValue(_DisplayGenericSearchFilter.class.getClassLoader());
        genericSearchFilter = (com.dalrolio.android.serializable.GenericSearchFilter) in.readValue(_DisplayGenericSearchFilter.class.getClassLoader());
        mIsPrioritized = in.readInt() != 0;
        mLabel = (String) in.readValue(_DisplayGenericSearchFilter.class.getClassLoader());
    }

    public void populateFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("category_filter")) {
            mCategoryFilter = GenericSearchFilter.CREATOR.parse(json.getJSONObject("category_filter"));
        }
        if (!json.isNull("generic_search_filter")) {
            genericSearchFilter = com.dalrolio.android.serializable.GenericSearchFilter.CREATOR.parse(json.getJSONObject("generic_search_filter"));
        }
        mIsPrioritized = json.optBoolean("is_prioritized");
        if (!json.isNull("label")) {
            mLabel = json.optString("label");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mCategoryFilter != null) {
            json.put("category_filter", mCategoryFilter.toJson());
        }
        if (genericSearchFilter != null) {
            json.put("generic_search_filter", genericSearchFilter.toJson());
        }
        json.put("is_prioritized", mIsPrioritized);
        if (mLabel != null) {
            json.put("label", mLabel);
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
        return Objects.equals(mCategoryFilter, that.mCategoryFilter)
                && Objects.equals(genericSearchFilter, that.genericSearchFilter)
                && mIsPrioritized == that.mIsPrioritized
                && Objects.equals(mLabel, that.mLabel);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mCategoryFilter, genericSearchFilter, mIsPrioritized, mLabel);
    }

}
