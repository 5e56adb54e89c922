package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link YelpDealOption}: its fields, Parcel and JSON forms. Edit YelpDealOption, not this file.
 */
public abstract class _YelpDealOption implements Parcelable {

    protected String mId;
    protected int mAvailableCount;
    protected String mTitle;
    protected String mSubtitle;

    protected _YelpDealOption() {
        super();
    }

    public String getId() {
        return mId;
    }

    public int getAvailableCount() {
        return mAvailableCount;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getSubtitle() {
        return mSubtitle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mId);
        parcel.writeInt(mAvailableCount);
        parcel.writeValue(mTitle);
        parcel.writeValue(mSubtitle);
    }

    public void readFromParcel(Parcel in) {
        mId = (String) in.readValue(_YelpDealOption.class.getClassLoader());
        mAvailableCount = in.readInt();
        mTitle = (String) in.readValue(_YelpDealOption.class.getClassLoader());
        mSubtitle = (String) in.readValue(_YelpDealOption.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("id")) {
            mId = json.optString("id");
        }
        mAvailableCount = json.optInt("available_count");
        if (!json.isNull("title")) {
            mTitle = json.optString("title");
        }
        if (!json.isNull("subtitle")) {
            mSubtitle = json.optString("subtitle");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mId != null) {
            json.put("id", mId);
        }
        json.put("available_count", mAvailableCount);
        if (mTitle != null) {
            json.put("title", mTitle);
        }
        if (mSubtitle != null) {
            json.put("subtitle", mSubtitle);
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
        _YelpDealOption that = (_YelpDealOption) object;
        return Objects.equals(mId, that.mId)
                && Objects.equals(mAvailableCount, that.mAvailableCount)
                && Objects.equals(mTitle, that.mTitle)
                && Objects.equals(mSubtitle, that.mSubtitle);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mId, mAvailableCount, mTitle, mSubtitle);
    }
}
