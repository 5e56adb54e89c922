package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link GenericSearchFilter}: its fields, Parcel and JSON forms. Edit GenericSearchFilter, not this file.
 */
public abstract class _GenericSearchFilter implements Parcelable {

    protected boolean disabled;
    protected boolean enabled;
    protected String key;
    protected String type;

    protected _GenericSearchFilter(String key, String type, boolean enabled, boolean disabled) {
        this();
        this.key = key;
        this.type = type;
        this.enabled = enabled;
        this.disabled = disabled;
    }

    protected _GenericSearchFilter() {
        super();
    }

    public String getKey() {
        return key;
    }

    public String getType() {
        return type;
    }

    public String getId() {
        return key;
    }

    public boolean isSelected() {
        return enabled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(disabled ? 1 : 0);
        parcel.writeInt(enabled ? 1 : 0);
        parcel.writeValue(key);
        parcel.writeValue(type);
    }

    public void readFromParcel(Parcel in) {
        disabled = in.readInt() != 0;
        enabled = in.readInt() != 0;
        key = (String) in.readValue(_GenericSearchFilter.class.getClassLoader());
        type = (String) in.readValue(_GenericSearchFilter.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        disabled = json.optBoolean("disabled");
        enabled = json.optBoolean("enabled");
        if (!json.isNull("key")) {
            key = json.optString("key");
        }
        if (!json.isNull("type")) {
            type = json.optString("type");
        }
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("disabled", disabled);
        json.put("enabled", enabled);
        if (key != null) {
            json.put("key", key);
        }
        if (type != null) {
            json.put("type", type);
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
        _GenericSearchFilter that = (_GenericSearchFilter) object;
        return disabled == that.disabled
                && enabled == that.enabled
                && Objects.equals(key, that.key)
                && Objects.equals(type, that.type);
    }

    @Override
    public int hashCode() {
        return Objects.hash(disabled, enabled, key, type);
    }

}
