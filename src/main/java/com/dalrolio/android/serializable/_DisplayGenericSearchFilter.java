package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link DisplayGenericSearchFilter}: its fields, Parcel and JSON forms. Edit DisplayGenericSearchFilter, not this file.
 */
public abstract class _DisplayGenericSearchFilter implements Parcelable {

    protected GenericSearchFilter mGenericSearchFilter;
    protected String mDisplayText;
    protected GenericSearchFilter mParent;
    protected boolean mIsPrioritized;

    protected _DisplayGenericSearchFilter() {
        super();
    }

    public String getDisplayText() {
        return mDisplayText;
    }

    public GenericSearchFilter getGenericSearchFilter() {
        return mGenericSearchFilter;
    }

    public GenericSearchFilter getParent() {
        return mParent;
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
        parcel.writeValue(mGenericSearchFilter);
        parcel.writeValue(mDisplayText);
        parcel.writeValue(mParent);
        parcel.writeInt(mIsPrioritized ? 1 : 0);
    }

    public void readFromParcel(Parcel in) {
        mGenericSearchFilter = (GenericSearchFilter) in.readValue(_DisplayGenericSearchFilter.class.getClassLoader());
        mDisplayText = (String) in.readValue(_DisplayGenericSearchFilter.class.getClassLoader());
        mParent = (GenericSearchFilter) in.readValue(_DisplayGenericSearchFilter.class.getClassLoader());
        mIsPrioritized = in.readInt() != 0;
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("generic_search_filter")) {
            mGenericSearchFilter = GenericSearchFilter.CREATOR.parse(json.getJSONObject("generic_search_filter"));
        }
        if (!json.isNull("display_text")) {
            mDisplayText = json.optString("display_text");
        }
        if (!json.isNull("parent")) {
            mParent = GenericSearchFilter.CREATOR.parse(json.getJSONObject("parent"));
        }
        mIsPrioritized = json.optBoolean("is_prioritized");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mGenericSearchFilter != null) {
            json.put("generic_search_filter", mGenericSearchFilter.toJson());
        }
        if (mDisplayText != null) {
            json.put("display_text", mDisplayText);
        }
        if (mParent != null) {
            json.put("parent", mParent.toJson());
        }
        json.put("is_prioritized", mIsPrioritized);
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
        return Objects.equals(mGenericSearchFilter, that.mGenericSearchFilter)
                && Objects.equals(mDisplayText, that.mDisplayText)
                && Objects.equals(mParent, that.mParent)
                && mIsPrioritized == that.mIsPrioritized;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mGenericSearchFilter, mDisplayText, mParent, mIsPrioritized);
    }

}
