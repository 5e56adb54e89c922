package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link ClaimVerificationCallStartResponse}: its fields, Parcel and JSON forms. Edit ClaimVerificationCallStartResponse, not this file.
 */
public abstract class _ClaimVerificationCallStartResponse implements Parcelable {

    protected String mTwilioAccountId;
    protected String mTwilioCallId;

    protected _ClaimVerificationCallStartResponse() {
        super();
    }

    protected _ClaimVerificationCallStartResponse(String twilioAccountId, String twilioCallId) {
        this();
        mTwilioAccountId = twilioAccountId;
        mTwilioCallId = twilioCallId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mTwilioAccountId);
        parcel.writeValue(mTwilioCallId);
    }

    public void populateFromParcel(Parcel source) {
        mTwilioAccountId = (String) source.readValue(String.class.getClassLoader());
        mTwilioCallId = (String) source.readValue(String.class.getClassLoader());
    }

    public void populateFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("twilio_account_id")) {
            mTwilioAccountId = json.optString("twilio_account_id");
        }
        if (!json.isNull("twilio_call_id")) {
            mTwilioCallId = json.optString("twilio_call_id");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mTwilioAccountId != null) {
            json.put("twilio_account_id", mTwilioAccountId);
        }
        if (mTwilioCallId != null) {
            json.put("twilio_call_id", mTwilioCallId);
        }
        return json;
    }
}
