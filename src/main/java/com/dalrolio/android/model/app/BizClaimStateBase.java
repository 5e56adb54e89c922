package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.parcelgen.JsonUtil;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link BizClaimState}: its fields, Parcel and JSON forms. Edit BizClaimState, not this file.
 */
public abstract class BizClaimStateBase implements Parcelable {

    /** The place the claimant gave: its display text. */
    public static class ClaimLocation implements Serializable {
        private final String mDisplayText;

        public ClaimLocation(String displayText) {
            mDisplayText = displayText;
        }

        public String getDisplayText() {
            return mDisplayText;
        }
    }

    protected YelpBusiness business;
    protected BusinessClaimPromotion promotion;
    protected Map<String, String> utmParams;
    protected String claimId;
    protected String bizSignUpRequestId;
    protected String verification;
    protected String firstName;
    protected String lastName;
    protected String phone;
    protected String email;
    protected String name;
    protected String address;
    protected String zip;
    protected String city;
    protected String contactPhone;
    protected String contactEmail;
    protected String customName;
    protected String pendingData;
    protected String[] verifiedBy;
    protected ClaimLocation location;
    protected boolean verified;
    protected boolean sent;
    protected boolean optedIn;
    protected boolean claimComplete;
    protected long timestamp;

    protected BizClaimStateBase() {
        super();
    }

    protected BizClaimStateBase(YelpBusiness business) {
        this();
        this.business = business;
    }

    public YelpBusiness getBusiness() {
        return business;
    }

    public String getBusinessId() {
        return business == null ? null : business.getId();
    }

    public BusinessClaimPromotion getPromotion() {
        return promotion;
    }

    public Map<String, String> getUtmParams() {
        return utmParams;
    }

    /** The UTM tracking parameters under their request names. */
    public Map<String, String> getTrackingParams() {
        return getUtmParams();
    }

    public String getTrackingSource() {
        return getUtmParams().get("utm_source");
    }

    public String getTrackingCampaign() {
        return getUtmParams().get("utm_campaign");
    }

    public String getTrackingMedium() {
        return getUtmParams().get("utm_medium");
    }

    public String getTrackingContent() {
        return getUtmParams().get("utm_content");
    }

    public String getClaimId() {
        return claimId;
    }

    public String getBizSignupRequestId() {
        return bizSignUpRequestId;
    }

    public String getVerification() {
        return verification;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPhoneNumber() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getAddress() {
        return address;
    }

    public String getZip() {
        return zip;
    }

    public String getCity() {
        return city;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getContactEmail() {
        return contactEmail;
    }

    public String getPendingData() {
        return pendingData;
    }

    public String[] getVerifiedBy() {
        return verifiedBy;
    }

    public boolean isVerified() {
        return verified;
    }

    public boolean isSent() {
        return sent;
    }

    public boolean isOptedIn() {
        return optedIn;
    }

    public boolean isClaimComplete() {
        return claimComplete;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getVerificationMethod() {
        return verification;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(business, 0);
        parcel.writeParcelable(promotion, 0);
        parcel.writeValue(utmParams);
        parcel.writeStringArray(new String[] {claimId, bizSignUpRequestId, verification, firstName, lastName, phone, email, name,
                address, zip, city, contactPhone, contactEmail, customName, pendingData});
        parcel.writeValue(verifiedBy);
        parcel.writeSerializable(location);
        parcel.writeBooleanArray(new boolean[] {verified, sent, optedIn, claimComplete});
        parcel.writeLong(timestamp);
    }

    public void readFromParcel(Parcel source) {
        business = source.readParcelable(YelpBusiness.class.getClassLoader());
        promotion = source.readParcelable(BusinessClaimPromotion.class.getClassLoader());
        utmParams = (Map<String, String>) source.readValue(BizClaimStateBase.class.getClassLoader());
        String[] strings = source.createStringArray();
        claimId = strings[0];
        bizSignUpRequestId = strings[1];
        verification = strings[2];
        firstName = strings[3];
        lastName = strings[4];
        phone = strings[5];
        email = strings[6];
        name = strings[7];
        address = strings[8];
        zip = strings[9];
        city = strings[10];
        contactPhone = strings[11];
        contactEmail = strings[12];
        customName = strings[13];
        pendingData = strings[14];
        verifiedBy = (String[]) source.readValue(BizClaimStateBase.class.getClassLoader());
        location = (ClaimLocation) source.readSerializable();
        boolean[] flags = source.createBooleanArray();
        verified = flags[0];
        sent = flags[1];
        optedIn = flags[2];
        claimComplete = flags[3];
        timestamp = source.readLong();
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("business")) {
            business = YelpBusiness.CREATOR.parse(json.getJSONObject("business"));
        }
        if (!json.isNull("promotion")) {
            promotion = BusinessClaimPromotion.CREATOR.parse(json.getJSONObject("promotion"));
        }
        if (!json.isNull("utm_params")) {
            utmParams = JsonUtil.parseStringJsonMap(json.getJSONObject("utm_params"));
        }
        claimId = json.isNull("claim_id") ? null : json.optString("claim_id");
        bizSignUpRequestId = json.isNull("biz_sign_up_request_id") ? null : json.optString("biz_sign_up_request_id");
        verification = json.isNull("verification") ? null : json.optString("verification");
        firstName = json.isNull("first_name") ? null : json.optString("first_name");
        lastName = json.isNull("last_name") ? null : json.optString("last_name");
        phone = json.isNull("phone") ? null : json.optString("phone");
        email = json.isNull("email") ? null : json.optString("email");
        name = json.isNull("name") ? null : json.optString("name");
        address = json.isNull("address") ? null : json.optString("address");
        zip = json.isNull("zip") ? null : json.optString("zip");
        city = json.isNull("city") ? null : json.optString("city");
        contactPhone = json.isNull("contact_phone") ? null : json.optString("contact_phone");
        contactEmail = json.isNull("contact_email") ? null : json.optString("contact_email");
        customName = json.isNull("custom_name") ? null : json.optString("custom_name");
        if (!json.isNull("verified_by")) {
            verifiedBy = JsonUtil.getStringList(json.getJSONArray("verified_by")).toArray(new String[0]);
        }
        if (!json.isNull("location")) {
            location = new ClaimLocation(json.optString("location"));
        }
        verified = json.optBoolean("verified");
        sent = json.optBoolean("sent");
        optedIn = json.optBoolean("opted_in");
        claimComplete = json.optBoolean("is_claim_complete");
        timestamp = json.optLong("timestamp");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (business != null) {
            json.put("business", business.writeJSON());
        }
        if (promotion != null) {
            json.put("promotion", promotion.writeJSON());
        }
        if (utmParams != null) {
            json.put("utm_params", new JSONObject(utmParams));
        }
        json.putOpt("claim_id", claimId);
        json.putOpt("biz_sign_up_request_id", bizSignUpRequestId);
        json.putOpt("verification", verification);
        json.putOpt("first_name", firstName);
        json.putOpt("last_name", lastName);
        json.putOpt("phone", phone);
        json.putOpt("email", email);
        json.putOpt("name", name);
        json.putOpt("address", address);
        json.putOpt("zip", zip);
        json.putOpt("city", city);
        json.putOpt("contact_phone", contactPhone);
        json.putOpt("contact_email", contactEmail);
        json.putOpt("custom_name", customName);
        if (verifiedBy != null) {
            json.put("verified_by", new JSONArray(Arrays.asList(verifiedBy)));
        }
        if (location != null) {
            json.put("location", location.getDisplayText());
        }
        json.put("verified", verified);
        json.put("sent", sent);
        json.put("opted_in", optedIn);
        json.put("is_claim_complete", claimComplete);
        json.put("timestamp", timestamp);
        return json;
    }
}
