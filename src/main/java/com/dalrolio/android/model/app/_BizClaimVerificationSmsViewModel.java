package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link BizClaimVerificationSmsViewModel}: its fields, Parcel and JSON forms. Edit BizClaimVerificationSmsViewModel, not this file.
 */
public abstract class _BizClaimVerificationSmsViewModel implements Parcelable {

    protected String mPhoneNumber;
    protected boolean mCodeSent;

    protected _BizClaimVerificationSmsViewModel() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mPhoneNumber);
        parcel.writeInt(mCodeSent ? 1 : 0);
    }

    public void readFromParcel(Parcel source) {
        mPhoneNumber = (String) source.readValue(String.class.getClassLoader());
        mCodeSent = source.readInt() != 0;
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("phone_number")) {
            mPhoneNumber = json.optString("phone_number");
        }
        mCodeSent = json.optBoolean("code_sent");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mPhoneNumber != null) {
            json.put("phone_number", mPhoneNumber);
        }
        json.put("code_sent", mCodeSent);
        return json;
    }
}
