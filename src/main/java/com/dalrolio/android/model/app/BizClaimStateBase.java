package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;
import com.dalrolio.android.model.network.Business;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link BizClaimState}: its fields, Parcel and JSON forms. Edit BizClaimState, not this file.
 */
public abstract class BizClaimStateBase implements Parcelable {

    protected Business mBusiness;
    protected String mBizSignupRequestId;
    protected String mBusinessId;
    protected String mClaimId;
    protected String mEmail;
    protected String mNextStep;
    protected String mTrackingParams;
    protected String mVerification;
    protected boolean mIsClaimComplete;

    protected BizClaimStateBase() {
        super();
    }

    protected BizClaimStateBase(Business business) {
        this();
        mBusiness = business;
    }

    public String getBizSignupRequestId() {
        return mBizSignupRequestId;
    }

    public String getBusinessId() {
        return mBusinessId;
    }

    public String getClaimId() {
        return mClaimId;
    }

    public String getEmail() {
        return mEmail;
    }

    public String getNextStep() {
        return mNextStep;
    }

    public String getTrackingParams() {
        return mTrackingParams;
    }

    public String getVerification() {
        return mVerification;
    }

    public boolean isClaimComplete() {
        return mIsClaimComplete;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mBusiness);
        parcel.writeValue(mBizSignupRequestId);
        parcel.writeValue(mBusinessId);
        parcel.writeValue(mClaimId);
        parcel.writeValue(mEmail);
        parcel.writeValue(mNextStep);
        parcel.writeValue(mTrackingParams);
        parcel.writeValue(mVerification);
        parcel.writeInt(mIsClaimComplete ? 1 : 0);
    }

    public void readFromParcel(Parcel source) {
        mBusiness = (Business) source.readValue(Business.class.getClassLoader());
        mBizSignupRequestId = (String) source.readValue(String.class.getClassLoader());
        mBusinessId = (String) source.readValue(String.class.getClassLoader());
        mClaimId = (String) source.readValue(String.class.getClassLoader());
        mEmail = (String) source.readValue(String.class.getClassLoader());
        mNextStep = (String) source.readValue(String.class.getClassLoader());
        mTrackingParams = (String) source.readValue(String.class.getClassLoader());
        mVerification = (String) source.readValue(String.class.getClassLoader());
        mIsClaimComplete = source.readInt() != 0;
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("biz_signup_request_id")) {
            mBizSignupRequestId = json.optString("biz_signup_request_id");
        }
        if (!json.isNull("business_id")) {
            mBusinessId = json.optString("business_id");
        }
        if (!json.isNull("claim_id")) {
            mClaimId = json.optString("claim_id");
        }
        if (!json.isNull("email")) {
            mEmail = json.optString("email");
        }
        if (!json.isNull("next_step")) {
            mNextStep = json.optString("next_step");
        }
        if (!json.isNull("tracking_params")) {
            mTrackingParams = json.optString("tracking_params");
        }
        if (!json.isNull("verification")) {
            mVerification = json.optString("verification");
        }
        mIsClaimComplete = json.optBoolean("is_claim_complete");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mBizSignupRequestId != null) {
            json.put("biz_signup_request_id", mBizSignupRequestId);
        }
        if (mBusinessId != null) {
            json.put("business_id", mBusinessId);
        }
        if (mClaimId != null) {
            json.put("claim_id", mClaimId);
        }
        if (mEmail != null) {
            json.put("email", mEmail);
        }
        if (mNextStep != null) {
            json.put("next_step", mNextStep);
        }
        if (mTrackingParams != null) {
            json.put("tracking_params", mTrackingParams);
        }
        if (mVerification != null) {
            json.put("verification", mVerification);
        }
        json.put("is_claim_complete", mIsClaimComplete);
        return json;
    }
}
