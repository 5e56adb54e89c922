package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link ClaimVerificationSmsStartResponse}: its fields, Parcel and JSON forms. Edit ClaimVerificationSmsStartResponse, not this file.
 */
public abstract class _ClaimVerificationSmsStartResponse implements Parcelable {

    protected String mVerificationCodeLength;

    protected _ClaimVerificationSmsStartResponse() {
        super();
    }

    protected _ClaimVerificationSmsStartResponse(String verificationCodeLength) {
        this();
        mVerificationCodeLength = verificationCodeLength;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mVerificationCodeLength);
    }

    public void populateFromParcel(Parcel source) {
        mVerificationCodeLength = (String) source.readValue(String.class.getClassLoader());
    }

    public void populateFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("verification_code_length")) {
            mVerificationCodeLength = json.optString("verification_code_length");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mVerificationCodeLength != null) {
            json.put("verification_code_length", mVerificationCodeLength);
        }
        return json;
    }
}
