package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link BusinessCategorySuggest}: its fields, Parcel and JSON forms. Edit BusinessCategorySuggest, not this file.
 */
public abstract class _BusinessCategorySuggest implements Parcelable {

    protected String filter;
    protected String displayName;
    protected boolean isSuggested;
    protected boolean isPrimary;
    protected boolean isEditable;

    protected _BusinessCategorySuggest() {
        super();
    }

    public String getFilter() {
        return filter;
    }

    public String getDisplayName() {
        return displayName;
    }

    public boolean isSuggested() {
        return isSuggested;
    }

    public boolean isPrimary() {
        return isPrimary;
    }

    public boolean isEditable() {
        return isEditable;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(filter);
        parcel.writeValue(displayName);
        parcel.writeInt(isSuggested ? 1 : 0);
        parcel.writeInt(isPrimary ? 1 : 0);
        parcel.writeInt(isEditable ? 1 : 0);
    }

    public void loadFromParcel(Parcel in) {
        filter = (String) in.readValue(_BusinessCategorySuggest.class.getClassLoader());
        displayName = (String) in.readValue(_BusinessCategorySuggest.class.getClassLoader());
        isSuggested = in.readInt() != 0;
        isPrimary = in.readInt() != 0;
        isEditable = in.readInt() != 0;
    }

    public void loadFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("filter")) {
            filter = json.optString("filter");
        }
        if (!json.isNull("display_name")) {
            displayName = json.optString("display_name");
        }
        isSuggested = json.optBoolean("is_suggested");
        isPrimary = json.optBoolean("is_primary");
        isEditable = json.optBoolean("is_editable");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (filter != null) {
            json.put("filter", filter);
        }
        if (displayName != null) {
            json.put("display_name", displayName);
        }
        json.put("is_suggested", isSuggested);
        json.put("is_primary", isPrimary);
        json.put("is_editable", isEditable);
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
        _BusinessCategorySuggest that = (_BusinessCategorySuggest) object;
        return Objects.equals(filter, that.filter)
                && Objects.equals(displayName, that.displayName)
                && isSuggested == that.isSuggested
                && isPrimary == that.isPrimary
                && isEditable == that.isEditable;
    }

    @Override
    public int hashCode() {
        return Objects.hash(filter, displayName, isSuggested, isPrimary, isEditable);
    }

}
