package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link BusinessUser}: its fields, Parcel and JSON forms. Edit BusinessUser, not this file.
 */
public abstract class UserBase implements Parcelable {

    protected Photo mPhoto;
    protected String mRoleName;
    protected String mKey;
    protected int mResourceId;
    protected boolean enabled;
    protected String roleKey;

    protected UserBase() {
        super();
    }

    public Photo getPhoto() {
        return mPhoto;
    }

    public String getRoleName() {
        return mRoleName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(mPhoto, 0);
        parcel.writeValue(mRoleName);
        parcel.writeValue(mKey);
        parcel.writeInt(mResourceId);
        parcel.writeInt(enabled ? 1 : 0);
        parcel.writeValue(roleKey);
    }

    public void readFromParcel(Parcel parcelSource) {
        mPhoto = parcelSource.readParcelable(Photo.class.getClassLoader());
        mRoleName = (String) parcelSource.readValue(String.class.getClassLoader());
        mKey = (String) parcelSource.readValue(String.class.getClassLoader());
        mResourceId = parcelSource.readInt();
        enabled = parcelSource.readInt() != 0;
        roleKey = (String) parcelSource.readValue(String.class.getClassLoader());
    }

    public void populateFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("photo")) {
            mPhoto = Photo.CREATOR.parse(json.getJSONObject("photo"));
        }
        if (!json.isNull("role_name")) {
            mRoleName = json.optString("role_name");
        }
        if (!json.isNull("key")) {
            mKey = json.optString("key");
        }
        mResourceId = json.optInt("resource_id");
        enabled = json.optBoolean("enabled");
        if (!json.isNull("role_key")) {
            roleKey = json.optString("role_key");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mPhoto != null) {
            json.put("photo", mPhoto.writeJSON());
        }
        if (mRoleName != null) {
            json.put("role_name", mRoleName);
        }
        if (mKey != null) {
            json.put("key", mKey);
        }
        json.put("resource_id", mResourceId);
        json.put("enabled", enabled);
        if (roleKey != null) {
            json.put("role_key", roleKey);
        }
        return json;
    }
}
