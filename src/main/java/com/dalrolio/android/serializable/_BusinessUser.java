package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link BusinessUser}: its fields, Parcel and JSON forms. Edit BusinessUser, not this file.
 */
public abstract class _BusinessUser implements Parcelable {

    protected boolean hidden;
    protected String roleKey;
    protected Photo photo;

    protected _BusinessUser() {
        super();
    }

    public Photo getPhoto() {
        return photo;
    }

    public String getRoleKey() {
        return roleKey;
    }

    public boolean isHidden() {
        return hidden;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(hidden ? 1 : 0);
        parcel.writeValue(roleKey);
        parcel.writeValue(photo);
    }

    public void readFromParcel(Parcel in) {
        hidden = in.readInt() != 0;
        roleKey = (String) in.readValue(_BusinessUser.class.getClassLoader());
        photo = (Photo) in.readValue(_BusinessUser.class.getClassLoader());
    }

    public void parseFromJson(JSONObject json) throws JSONException {
        hidden = json.optBoolean("hidden");
        if (!json.isNull("role_key")) {
            roleKey = json.optString("role_key");
        }
        if (!json.isNull("photo")) {
            photo = Photo.CREATOR.parse(json.getJSONObject("photo"));
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("hidden", hidden);
        if (roleKey != null) {
            json.put("role_key", roleKey);
        }
        if (photo != null) {
            json.put("photo", photo.writeJSON());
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
        _BusinessUser that = (_BusinessUser) object;
        return hidden == that.hidden
                && Objects.equals(roleKey, that.roleKey)
                && Objects.equals(photo, that.photo);
    }

    @Override
    public int hashCode() {
        return Objects.hash(hidden, roleKey, photo);
    }

}
