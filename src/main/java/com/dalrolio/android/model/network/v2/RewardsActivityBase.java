package com.dalrolio.android.model.network.v2;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link RewardsActivity}: its fields, Parcel and JSON forms. Edit RewardsActivity, not this file.
 */
public abstract class RewardsActivityBase implements Parcelable {

    protected String m_id;

    protected RewardsActivityBase() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(m_id);
    }

    public void readFromParcel(Parcel source) {
        m_id = (String) source.readValue(String.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("_id")) {
            m_id = json.optString("_id");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (m_id != null) {
            json.put("_id", m_id);
        }
        return json;
    }
}
