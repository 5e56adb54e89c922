package com.dalrolio.android.model.bizpage.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link BizPageResponse}: its fields, Parcel and JSON forms. Edit BizPageResponse, not this file.
 */
public abstract class _BizPageResponse implements Parcelable {

    protected String mId;

    protected _BizPageResponse() {
        super();
    }

    public String getId() {
        return mId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mId);
    }

    public void readFromParcel(Parcel source) {
        mId = (String) source.readValue(_BizPageResponse.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("id")) {
            mId = json.optString("id");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mId != null) {
            json.put("id", mId);
        }
        return json;
    }
}
