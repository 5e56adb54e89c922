package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link PlatformAction}: its fields, Parcel and JSON forms. Edit PlatformAction, not this file.
 */
public abstract class _PlatformAction implements Parcelable {

    protected String mVerticalTypes;

    protected _PlatformAction() {
        super();
    }

    public String getVerticalTypes() {
        return mVerticalTypes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mVerticalTypes);
    }

    public void readFromParcel(Parcel parcelSource) {
        mVerticalTypes = (String) parcelSource.readValue(String.class.getClassLoader());
    }

    public void parseFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("vertical_types")) {
            mVerticalTypes = json.optString("vertical_types");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mVerticalTypes != null) {
            json.put("vertical_types", mVerticalTypes);
        }
        return json;
    }
}
