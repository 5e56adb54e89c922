package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link BusinessClaimReminderRequestBody}: its fields, Parcel and JSON forms; toJsonObject gives the request body. Edit BusinessClaimReminderRequestBody, not this file.
 */
public abstract class _BusinessClaimReminderRequestBody implements Parcelable {

    protected String businessId;
    protected String claimId;
    protected String email;
    protected String utmSource;
    protected String utmMedium;
    protected String utmCampaign;
    protected String utmContent;

    protected _BusinessClaimReminderRequestBody() {
        super();
    }

    protected _BusinessClaimReminderRequestBody(String businessId, String claimId, String email, String utmSource, String utmMedium, String utmCampaign, String utmContent) {
        this();
        this.businessId = businessId;
        this.claimId = claimId;
        this.email = email;
        this.utmSource = utmSource;
        this.utmMedium = utmMedium;
        this.utmCampaign = utmCampaign;
        this.utmContent = utmContent;
    }

    public String getBusinessId() {
        return businessId;
    }

    public String getClaimId() {
        return claimId;
    }

    public String getEmail() {
        return email;
    }

    public String getUtmSource() {
        return utmSource;
    }

    public String getUtmMedium() {
        return utmMedium;
    }

    public String getUtmCampaign() {
        return utmCampaign;
    }

    public String getUtmContent() {
        return utmContent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(businessId);
        parcel.writeString(claimId);
        parcel.writeString(email);
        parcel.writeString(utmSource);
        parcel.writeString(utmMedium);
        parcel.writeString(utmCampaign);
        parcel.writeString(utmContent);
    }

    public void loadFromParcel(Parcel source) {
        businessId = source.readString();
        claimId = source.readString();
        email = source.readString();
        utmSource = source.readString();
        utmMedium = source.readString();
        utmCampaign = source.readString();
        utmContent = source.readString();
    }

    public void loadFromJson(JSONObject json) throws JSONException {
        businessId = json.isNull("business_id") ? null : json.optString("business_id");
        claimId = json.isNull("claim_id") ? null : json.optString("claim_id");
        email = json.isNull("email") ? null : json.optString("email");
        utmSource = json.isNull("utm_source") ? null : json.optString("utm_source");
        utmMedium = json.isNull("utm_medium") ? null : json.optString("utm_medium");
        utmCampaign = json.isNull("utm_campaign") ? null : json.optString("utm_campaign");
        utmContent = json.isNull("utm_content") ? null : json.optString("utm_content");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.putOpt("business_id", businessId);
        json.putOpt("claim_id", claimId);
        json.putOpt("email", email);
        json.putOpt("utm_source", utmSource);
        json.putOpt("utm_medium", utmMedium);
        json.putOpt("utm_campaign", utmCampaign);
        json.putOpt("utm_content", utmContent);
        return json;
    }

    /** The request body as JSON: the same form as writeJSON. */
    public JSONObject toJsonObject() throws JSONException {
        return writeJSON();
    }
}
