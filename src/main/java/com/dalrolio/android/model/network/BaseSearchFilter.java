package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link GenericSearchFilter}: its fields, Parcel and JSON forms. Edit GenericSearchFilter, not this file.
 */
public abstract class BaseSearchFilter implements Parcelable {

    protected String mName;
    protected String mType;
    protected boolean checked;
    protected boolean unchecked;
    protected boolean hidden;

    protected BaseSearchFilter() {
        super();
    }

    protected BaseSearchFilter(String name, String type, boolean checked, boolean unchecked) {
        this();
        mName = name;
        mType = type;
        this.checked = checked;
        this.unchecked = unchecked;
    }

    public String getName() {
        return mName;
    }

    public String getId() {
        return mName;
    }

    public String getKey() {
        return mName;
    }

    public GenericSearchFilter.FilterType getFilterType() {
        return GenericSearchFilter.FilterType.getFilterType(mType);
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isActive() {
        return checked;
    }

    public String getType() {
        return mType;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isUnchecked() {
        return unchecked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mName);
        parcel.writeValue(mType);
        parcel.writeInt(checked ? 1 : 0);
        parcel.writeInt(unchecked ? 1 : 0);
        parcel.writeInt(hidden ? 1 : 0);
    }

    public void readFromParcel(Parcel in) {
        mName = (String) in.readValue(BaseSearchFilter.class.getClassLoader());
        mType = (String) in.readValue(BaseSearchFilter.class.getClassLoader());
        checked = in.readInt() != 0;
        unchecked = in.readInt() != 0;
        hidden = in.readInt() != 0;
    }

    public void parseJson(JSONObject json) throws JSONException {
        if (!json.isNull("key")) {
            mName = json.optString("key");
        }
        if (!json.isNull("type")) {
            mType = json.optString("type");
        }
        checked = json.optBoolean("enabled");
        unchecked = json.optBoolean("disabled");
        hidden = json.optBoolean("is_hidden");
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        if (mName != null) {
            json.put("key", mName);
        }
        if (mType != null) {
            json.put("type", mType);
        }
        json.put("enabled", checked);
        json.put("disabled", unchecked);
        json.put("is_hidden", hidden);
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
        BaseSearchFilter that = (BaseSearchFilter) object;
        return Objects.equals(mName, that.mName)
                && Objects.equals(mType, that.mType)
                && checked == that.checked
                && unchecked == that.unchecked
                && hidden == that.hidden;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mName, mType, checked, unchecked, hidden);
    }

}
