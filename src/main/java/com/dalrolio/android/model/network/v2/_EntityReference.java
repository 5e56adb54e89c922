package com.dalrolio.android.model.network.v2;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link EntityReference}: its fields, Parcel and JSON forms. Edit EntityReference, not this file.
 */
public abstract class _EntityReference implements Parcelable {

    protected String mId;
    protected String mType;

    protected _EntityReference() {
        super();
    }

    public String getId() {
        return mId;
    }

    public String getType() {
        return mType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mId);
        parcel.writeValue(mType);
    }

    public void readFromParcel(Parcel source) {
        mId = (String) source.readValue(_EntityReference.class.getClassLoader());
        mType = (String) source.readValue(_EntityReference.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("id")) {
            mId = json.optString("id");
        }
        if (!json.isNull("type")) {
            mType = json.optString("type");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mId != null) {
            json.put("id", mId);
        }
        if (mType != null) {
            json.put("type", mType);
        }
        return json;
    }
}
