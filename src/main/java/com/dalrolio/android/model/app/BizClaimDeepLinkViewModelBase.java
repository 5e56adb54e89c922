package com.dalrolio.android.model.app;

import android.os.Parcel;

import com.dalrolio.android.appdata.webrequests.v2.JsonWritable;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link BizClaimDeepLinkViewModel}: its fields, Parcel and JSON forms. The
 * fields are what the claim step a claim e-mail's link opens reads from the link (its claim id,
 * the e-mail's verification code, the UTM parameters); the JSON form is the body sent to the API.
 * Edit BizClaimDeepLinkViewModel, not this file.
 */
public abstract class BizClaimDeepLinkViewModelBase implements JsonWritable {

    protected BizClaimDeepLinkViewModel.DeepLinkType mDeepLinkType;
    protected String mClaimId;
    protected String mVerificationCode;
    protected String mUtmCampaign;
    protected String mUtmContent;
    protected String mUtmMedium;
    protected String mUtmSource;

    protected BizClaimDeepLinkViewModelBase() {
        super();
    }

    protected BizClaimDeepLinkViewModelBase(BizClaimDeepLinkViewModel.DeepLinkType deepLinkType, String claimId, String verificationCode, String utmCampaign, String utmContent, String utmMedium, String utmSource) {
        this();
        mDeepLinkType = deepLinkType;
        mClaimId = claimId;
        mVerificationCode = verificationCode;
        mUtmCampaign = utmCampaign;
        mUtmContent = utmContent;
        mUtmMedium = utmMedium;
        mUtmSource = utmSource;
    }

    public BizClaimDeepLinkViewModel.DeepLinkType getDeepLinkType() {
        return mDeepLinkType;
    }

    public String getClaimId() {
        return mClaimId;
    }

    public String getVerificationCode() {
        return mVerificationCode;
    }

    /** The link's UTM parameters that it carried, by their names. */
    public Map<String, String> getUtmParams() {
        Map<String, String> params = new HashMap<>();
        putIfSet(params, "utm_campaign", mUtmCampaign);
        putIfSet(params, "utm_content", mUtmContent);
        putIfSet(params, "utm_medium", mUtmMedium);
        putIfSet(params, "utm_source", mUtmSource);
        return params;
    }

    private static void putIfSet(Map<String, String> params, String key, String value) {
        if (value != null) {
            params.put(key, value);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeSerializable(mDeepLinkType);
        parcel.writeValue(mClaimId);
        parcel.writeValue(mVerificationCode);
        parcel.writeValue(mUtmCampaign);
        parcel.writeValue(mUtmContent);
        parcel.writeValue(mUtmMedium);
        parcel.writeValue(mUtmSource);
    }

    public void readFromParcel(Parcel source) {
        mDeepLinkType = (BizClaimDeepLinkViewModel.DeepLinkType) source.readSerializable();
        mClaimId = (String) source.readValue(String.class.getClassLoader());
        mVerificationCode = (String) source.readValue(String.class.getClassLoader());
        mUtmCampaign = (String) source.readValue(String.class.getClassLoader());
        mUtmContent = (String) source.readValue(String.class.getClassLoader());
        mUtmMedium = (String) source.readValue(String.class.getClassLoader());
        mUtmSource = (String) source.readValue(String.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        mClaimId = json.isNull("claim_id") ? null : json.optString("claim_id");
        mVerificationCode = json.isNull("email_verification_code") ? null : json.optString("email_verification_code");
        mUtmCampaign = json.isNull("utm_campaign") ? null : json.optString("utm_campaign");
        mUtmContent = json.isNull("utm_content") ? null : json.optString("utm_content");
        mUtmMedium = json.isNull("utm_medium") ? null : json.optString("utm_medium");
        mUtmSource = json.isNull("utm_source") ? null : json.optString("utm_source");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.putOpt("claim_id", mClaimId);
        json.putOpt("email_verification_code", mVerificationCode);
        json.putOpt("utm_campaign", mUtmCampaign);
        json.putOpt("utm_content", mUtmContent);
        json.putOpt("utm_medium", mUtmMedium);
        json.putOpt("utm_source", mUtmSource);
        return json;
    }

    /** The request body as JSON: the same form as writeJSON. */
    @Override
    public JSONObject toJsonObject() throws JSONException {
        return writeJSON();
    }
}
