package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link Attribution}: its fields, Parcel and JSON forms. Edit Attribution, not this file.
 */
public abstract class AttributionBase implements Parcelable {

    protected String typeString;

    protected AttributionBase() {
        super();
    }

    public String getTypeString() {
        return typeString;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(typeString);
    }

    public void readFromParcel(Parcel parcelSource) {
        typeString = (String) parcelSource.readValue(AttributionBase.class.getClassLoader());
    }

    public void parseFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("type_string")) {
            typeString = json.optString("type_string");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (typeString != null) {
            json.put("type_string", typeString);
        }
        return json;
    }
}
