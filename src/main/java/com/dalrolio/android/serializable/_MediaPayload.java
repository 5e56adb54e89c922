package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link MediaPayload}: its fields, Parcel and JSON forms. Edit MediaPayload, not this file.
 */
public abstract class _MediaPayload implements Parcelable {

    protected String mCategories;

    protected _MediaPayload() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mCategories);
    }

    public void readFromParcel(Parcel source) {
        mCategories = (String) source.readValue(_MediaPayload.class.getClassLoader());
    }

    public void populateFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("categories")) {
            mCategories = json.optString("categories");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mCategories != null) {
            json.put("categories", mCategories);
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
        _MediaPayload that = (_MediaPayload) object;
        return Objects.equals(mCategories, that.mCategories);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mCategories);
    }

}
