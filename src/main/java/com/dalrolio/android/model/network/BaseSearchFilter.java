package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link GenericSearchFilter}: its fields, Parcel and JSON forms. Edit GenericSearchFilter, not this file.
 */
public abstract class BaseSearchFilter implements Parcelable {

    protected String mName;
    protected boolean mFilterType;
    protected String mId;
    protected boolean mIsActive;
    protected boolean checked;

    protected BaseSearchFilter() {
        super();
    }

    public String getName() {
        return mName;
    }

    public boolean getFilterType() {
        return mFilterType;
    }

    public String getId() {
        return mId;
    }

    public boolean isActive() {
        return mIsActive;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mName);
        parcel.writeInt(mFilterType ? 1 : 0);
        parcel.writeValue(mId);
        parcel.writeInt(mIsActive ? 1 : 0);
        parcel.writeInt(checked ? 1 : 0);
    }

    public void readFromParcel(Parcel parcelSource) {
        mName = (String) parcelSource.readValue(String.class.getClassLoader());
        mFilterType = parcelSource.readInt() != 0;
        mId = (String) parcelSource.readValue(String.class.getClassLoader());
        mIsActive = parcelSource.readInt() != 0;
        checked = parcelSource.readInt() != 0;
    }

    public void parseJson(JSONObject json) throws JSONException {
        if (!json.isNull("name")) {
            mName = json.optString("name");
        }
        mFilterType = json.optBoolean("filter_type");
        if (!json.isNull("id")) {
            mId = json.optString("id");
        }
        mIsActive = json.optBoolean("is_active");
        checked = json.optBoolean("checked");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mName != null) {
            json.put("name", mName);
        }
        json.put("filter_type", mFilterType);
        if (mId != null) {
            json.put("id", mId);
        }
        json.put("is_active", mIsActive);
        json.put("checked", checked);
        return json;
    }
}
