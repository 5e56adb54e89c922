package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link AlertAction}: its fields, Parcel and JSON forms. Edit AlertAction, not this file.
 */
public abstract class _AlertAction implements Parcelable {

    protected String mRequirement;
    protected String mPath;
    protected boolean mDisabled;

    protected _AlertAction() {
        super();
    }

    public String getPath() {
        return mPath;
    }

    public void setDisabled(boolean value) {
        mDisabled = value;
    }

    public void setPath(String value) {
        mPath = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mRequirement);
        parcel.writeValue(mPath);
        parcel.writeInt(mDisabled ? 1 : 0);
    }

    public void readFromParcel(Parcel in) {
        mRequirement = (String) in.readValue(_AlertAction.class.getClassLoader());
        mPath = (String) in.readValue(_AlertAction.class.getClassLoader());
        mDisabled = in.readInt() != 0;
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("requirement")) {
            mRequirement = json.optString("requirement");
        }
        if (!json.isNull("path")) {
            mPath = json.optString("path");
        }
        mDisabled = json.optBoolean("disabled");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mRequirement != null) {
            json.put("requirement", mRequirement);
        }
        if (mPath != null) {
            json.put("path", mPath);
        }
        json.put("disabled", mDisabled);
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
        _AlertAction that = (_AlertAction) object;
        return Objects.equals(mRequirement, that.mRequirement)
                && Objects.equals(mPath, that.mPath)
                && mDisabled == that.mDisabled;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mRequirement, mPath, mDisabled);
    }

}
