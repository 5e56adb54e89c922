package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;
import com.dalrolio.android.model.network.Business;
import com.dalrolio.parcelgen.JsonUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link BizClaimState}: its fields, Parcel and JSON forms. Edit BizClaimState, not this file.
 */
public abstract class BizClaimStateBase implements Parcelable {

    protected Map<String, String> mUtmParams;
    protected Business mBusiness;
    protected String mBizSignupRequestId;
    protected String mBusinessId;
    protected String mClaimId;
    protected String mEmail;
    protected String mNextStep;
    protected String mTrackingParams;
    protected String mVerification;
    protected boolean mIsClaimComplete;
    protected String phone;
    protected String email;
    protected String name;
    protected String address;
    protected String zip;
    protected String city;
    protected String[] verifiedBy;
    protected boolean verified;
    protected String sent;
    protected String pendingData;
    protected BusinessClaimPromotion promotion;
    protected String customName;
    protected boolean optedIn;

    protected BizClaimStateBase() {
        super();
    }

    protected BizClaimStateBase(Business business) {
        this();
        mBusiness = business;
    }

    public Map<String, String> getUtmParams() {
        return mUtmParams;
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
        parcel.writeValue(mUtmParams);
        parcel.writeValue(mBusiness);
        parcel.writeValue(mBizSignupRequestId);
        parcel.writeValue(mBusinessId);
        parcel.writeValue(mClaimId);
        parcel.writeValue(mEmail);
        parcel.writeValue(mNextStep);
        parcel.writeValue(mTrackingParams);
        parcel.writeValue(mVerification);
        parcel.writeInt(mIsClaimComplete ? 1 : 0);
        parcel.writeValue(phone);
        parcel.writeValue(email);
        parcel.writeValue(name);
        parcel.writeValue(address);
        parcel.writeValue(zip);
        parcel.writeValue(city);
        parcel.writeValue(verifiedBy);
        parcel.writeInt(verified ? 1 : 0);
        parcel.writeValue(sent);
        parcel.writeValue(pendingData);
        parcel.writeParcelable(promotion, 0);
        parcel.writeValue(customName);
        parcel.writeInt(optedIn ? 1 : 0);
    }

    public void readFromParcel(Parcel source) {
        mUtmParams = (Map<String, String>) source.readValue(String.class.getClassLoader());
        mBusiness = (Business) source.readValue(Business.class.getClassLoader());
        mBizSignupRequestId = (String) source.readValue(String.class.getClassLoader());
        mBusinessId = (String) source.readValue(String.class.getClassLoader());
        mClaimId = (String) source.readValue(String.class.getClassLoader());
        mEmail = (String) source.readValue(String.class.getClassLoader());
        mNextStep = (String) source.readValue(String.class.getClassLoader());
        mTrackingParams = (String) source.readValue(String.class.getClassLoader());
        mVerification = (String) source.readValue(String.class.getClassLoader());
        mIsClaimComplete = source.readInt() != 0;
        phone = (String) source.readValue(String.class.getClassLoader());
        email = (String) source.readValue(String.class.getClassLoader());
        name = (String) source.readValue(String.class.getClassLoader());
        address = (String) source.readValue(String.class.getClassLoader());
        zip = (String) source.readValue(String.class.getClassLoader());
        city = (String) source.readValue(String.class.getClassLoader());
        verifiedBy = (String[]) source.readValue(String[].class.getClassLoader());
        verified = source.readInt() != 0;
        sent = (String) source.readValue(String.class.getClassLoader());
        pendingData = (String) source.readValue(String.class.getClassLoader());
        promotion = source.readParcelable(BusinessClaimPromotion.class.getClassLoader());
        customName = (String) source.readValue(String.class.getClassLoader());
        optedIn = source.readInt() != 0;
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("utm_params")) {
            mUtmParams = JsonUtil.parseStringJsonMap(json.optJSONObject("utm_params"));
        }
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
        if (!json.isNull("phone")) {
            phone = json.optString("phone");
        }
        if (!json.isNull("email")) {
            email = json.optString("email");
        }
        if (!json.isNull("name")) {
            name = json.optString("name");
        }
        if (!json.isNull("address")) {
            address = json.optString("address");
        }
        if (!json.isNull("zip")) {
            zip = json.optString("zip");
        }
        if (!json.isNull("city")) {
            city = json.optString("city");
        }
        verified = json.optBoolean("verified");
        if (!json.isNull("sent")) {
            sent = json.optString("sent");
        }
        if (!json.isNull("pending_data")) {
            pendingData = json.optString("pending_data");
        }
        if (!json.isNull("promotion")) {
            promotion = BusinessClaimPromotion.CREATOR.parse(json.getJSONObject("promotion"));
        }
        if (!json.isNull("custom_name")) {
            customName = json.optString("custom_name");
        }
        optedIn = json.optBoolean("opted_in");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mUtmParams != null) {
            json.put("utm_params", new JSONObject(mUtmParams));
        }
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
        if (phone != null) {
            json.put("phone", phone);
        }
        if (email != null) {
            json.put("email", email);
        }
        if (name != null) {
            json.put("name", name);
        }
        if (address != null) {
            json.put("address", address);
        }
        if (zip != null) {
            json.put("zip", zip);
        }
        if (city != null) {
            json.put("city", city);
        }
        json.put("verified", verified);
        if (sent != null) {
            json.put("sent", sent);
        }
        if (pendingData != null) {
            json.put("pending_data", pendingData);
        }
        if (promotion != null) {
            json.put("promotion", promotion.writeJSON());
        }
        if (customName != null) {
            json.put("custom_name", customName);
        }
        json.put("opted_in", optedIn);
        return json;
    }
}
