package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link BizClaimVerificationCallingViewModel}: its fields, Parcel and JSON forms. Edit BizClaimVerificationCallingViewModel, not this file.
 */
public abstract class _BizClaimVerificationCallingViewModel implements Parcelable {

    protected String mBusinessId;
    protected BizClaimState mState;
    protected String mPhoneNumber;
    protected String mCode;

    protected _BizClaimVerificationCallingViewModel() {
        super();
    }

    protected _BizClaimVerificationCallingViewModel(String businessId, BizClaimState state, String phoneNumber, String code) {
        this();
        mBusinessId = businessId;
        mState = state;
        mPhoneNumber = phoneNumber;
        mCode = code;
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
        parcel.writeValue(mCode);
    }

    public void readFromParcel(Parcel source) {
        mBusinessId = (String) source.readValue(String.class.getClassLoader());
        mState = (BizClaimState) source.readValue(BizClaimState.class.getClassLoader());
        mPhoneNumber = (String) source.readValue(String.class.getClassLoader());
        mCode = (String) source.readValue(String.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("phone_number")) {
            mPhoneNumber = json.optString("phone_number");
        }
        if (!json.isNull("code")) {
            mCode = json.optString("code");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mPhoneNumber != null) {
            json.put("phone_number", mPhoneNumber);
        }
        if (mCode != null) {
            json.put("code", mCode);
        }
        return json;
    }
}
