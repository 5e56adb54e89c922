package com.dalrolio.android.model.network.v2;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link OrderingMenuCategory}: its fields, Parcel and JSON forms. Edit OrderingMenuCategory, not this file.
 */
public abstract class _OrderingMenuCategory implements Parcelable {

    protected String mName;

    protected _OrderingMenuCategory() {
        super();
    }

    public String getName() {
        return mName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mName);
    }

    public void readFromParcel(Parcel source) {
        mName = (String) source.readValue(_OrderingMenuCategory.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("name")) {
            mName = json.optString("name");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mName != null) {
            json.put("name", mName);
        }
        return json;
    }
}
