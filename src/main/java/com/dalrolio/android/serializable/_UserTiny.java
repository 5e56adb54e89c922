package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link UserTiny}: its fields, Parcel and JSON forms. Edit UserTiny, not this file.
 */
public abstract class _UserTiny implements Parcelable {

    protected boolean active;
    protected String id;

    protected _UserTiny() {
        super();
    }

    public String getId() {
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(active ? 1 : 0);
        parcel.writeValue(id);
    }

    public void readFromParcel(Parcel in) {
        active = in.readInt() != 0;
        id = (String) in.readValue(_UserTiny.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        active = json.optBoolean("active");
        if (!json.isNull("id")) {
            id = json.optString("id");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("active", active);
        if (id != null) {
            json.put("id", id);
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
        _UserTiny that = (_UserTiny) object;
        return active == that.active
                && Objects.equals(id, that.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(active, id);
    }

}
