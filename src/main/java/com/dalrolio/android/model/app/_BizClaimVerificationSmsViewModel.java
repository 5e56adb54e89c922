package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link BizClaimVerificationSmsViewModel}: its fields, Parcel and JSON forms. Edit BizClaimVerificationSmsViewModel, not this file.
 */
public abstract class _BizClaimVerificationSmsViewModel implements Parcelable {

    protected String mBusinessId;
    protected BizClaimState mState;
    protected String mPhoneNumber;
    protected boolean mCodeSent;

    protected _BizClaimVerificationSmsViewModel() {
        super();
    }

    protected _BizClaimVerificationSmsViewModel(String businessId, BizClaimState state, String phoneNumber, boolean codeSent) {
        this();
        mBusinessId = businessId;
        mState = state;
        mPhoneNumber = phoneNumber;
        mCodeSent = codeSent;
    }

    public BizClaimState getState() {
        return mState;
    }

    public String getBusinessId() {
        return mBusinessId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mBusinessId);
        parcel.writeValue(mState);
        parcel.writeValue(mPhoneNumber);
        parcel.writeInt(mCodeSent ? 1 : 0);
    }

    public void readFromParcel(Parcel source) {
        mBusinessId = (String) source.readValue(String.class.getClassLoader());
        mState = (BizClaimState) source.readValue(BizClaimState.class.getClassLoader());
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
