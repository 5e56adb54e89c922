package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link UserTiny}: its fields, Parcel and JSON forms. Edit UserTiny, not this file.
 */
public abstract class _UserTiny implements Parcelable {

    protected String mId;
    protected boolean friend;
    protected String mName;
    protected boolean mIsBlocked;

    protected _UserTiny() {
        super();
    }

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public boolean isBlocked() {
        return mIsBlocked;
    }

    public void setBlocked(boolean blocked) {
        mIsBlocked = blocked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mId);
        parcel.writeInt(friend ? 1 : 0);
        parcel.writeValue(mName);
        parcel.writeInt(mIsBlocked ? 1 : 0);
    }

    public void readFromParcel(Parcel parcelSource) {
        mId = (String) parcelSource.readValue(String.class.getClassLoader());
        friend = parcelSource.readInt() != 0;
        mName = (String) parcelSource.readValue(String.class.getClassLoader());
        mIsBlocked = parcelSource.readInt() != 0;
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("id")) {
            mId = json.optString("id");
        }
        friend = json.optBoolean("friend");
        if (!json.isNull("name")) {
            mName = json.optString("name");
        }
        mIsBlocked = json.optBoolean("is_blocked");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mId != null) {
            json.put("id", mId);
        }
        json.put("friend", friend);
        if (mName != null) {
            json.put("name", mName);
        }
        json.put("is_blocked", mIsBlocked);
        return json;
    }
}
