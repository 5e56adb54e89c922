package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link UserInteraction}: its fields, Parcel and JSON forms. Edit UserInteraction, not this file.
 */
public abstract class _UserInteraction implements Parcelable {

    protected boolean mIsActive;
    protected String mId;
    protected String mUserId;
    protected boolean mSelected;
    protected String mType;
    protected boolean selected;

    protected _UserInteraction() {
        super();
    }

    protected _UserInteraction(String id, String userId, boolean selected) {
        this();
        mId = id;
        mUserId = userId;
        mSelected = selected;
        this.selected = selected;
    }

    public boolean isActive() {
        return mIsActive;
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
        parcel.writeInt(mIsActive ? 1 : 0);
        parcel.writeValue(mId);
        parcel.writeValue(mUserId);
        parcel.writeInt(mSelected ? 1 : 0);
        parcel.writeValue(mType);
        parcel.writeInt(selected ? 1 : 0);
    }

    public void readFromParcel(Parcel source) {
        mIsActive = source.readInt() != 0;
        mId = (String) source.readValue(String.class.getClassLoader());
        mUserId = (String) source.readValue(String.class.getClassLoader());
        mSelected = source.readInt() != 0;
        mType = (String) source.readValue(String.class.getClassLoader());
        selected = source.readInt() != 0;
    }

    public void readFromJson(JSONObject json) throws JSONException {
        mIsActive = json.optBoolean("is_active");
        if (!json.isNull("id")) {
            mId = json.optString("id");
        }
        if (!json.isNull("user_id")) {
            mUserId = json.optString("user_id");
        }
        mSelected = json.optBoolean("selected");
        if (!json.isNull("type")) {
            mType = json.optString("type");
        }
        selected = json.optBoolean("selected");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("is_active", mIsActive);
        if (mId != null) {
            json.put("id", mId);
        }
        if (mUserId != null) {
            json.put("user_id", mUserId);
        }
        json.put("selected", mSelected);
        if (mType != null) {
            json.put("type", mType);
        }
        json.put("selected", selected);
        return json;
    }
}
