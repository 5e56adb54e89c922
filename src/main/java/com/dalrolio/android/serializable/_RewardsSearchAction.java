package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link RewardsSearchAction}: its fields, Parcel and JSON forms. Edit RewardsSearchAction, not this file.
 */
public abstract class _RewardsSearchAction implements Parcelable {

    protected String mName;
    protected String mUrl;

    protected _RewardsSearchAction() {
        super();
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
        parcel.writeValue(mName);
        parcel.writeValue(mUrl);
    }

    public void readFromParcel(Parcel in) {
        mName = (String) in.readValue(_RewardsSearchAction.class.getClassLoader());
        mUrl = (String) in.readValue(_RewardsSearchAction.class.getClassLoader());
    }

    public void parseJson(JSONObject json) throws JSONException {
        if (!json.isNull("name")) {
            mName = json.optString("name");
        }
        if (!json.isNull("url")) {
            mUrl = json.optString("url");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mName != null) {
            json.put("name", mName);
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
        _RewardsSearchAction that = (_RewardsSearchAction) object;
        return Objects.equals(mName, that.mName)
                && Objects.equals(mUrl, that.mUrl);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mName, mUrl);
    }

}
