package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link RewardAction}: its fields, Parcel and JSON forms. Edit RewardAction, not this file.
 */
public abstract class RewardActionBase implements Parcelable {

    protected Double mAmount;
    protected RewardAction.EnrollmentStatus mEnrollmentStatus;
    protected Integer mVersion;
    protected RewardAction.OfferType mOfferType;
    protected OfferSchedule mScheduleStr;
    protected OfferSchedule mRedemptionSchedule;
    protected RewardAction.RewardType mRewardType;
    protected String mOfferId;
    protected String mTitle;
    protected String mDescription;
    protected String mLegalText;
    protected String mUrl;

    protected RewardActionBase() {
        super();
    }

    protected RewardActionBase(Double amount, RewardAction.EnrollmentStatus enrollmentStatus, Integer version, RewardAction.OfferType offerType, OfferSchedule scheduleStr, RewardAction.RewardType rewardType, String offerId, String title, String legalText, String url) {
        this();
        mAmount = amount;
        mEnrollmentStatus = enrollmentStatus;
        mVersion = version;
        mOfferType = offerType;
        mScheduleStr = scheduleStr;
        mRedemptionSchedule = null;
        mRewardType = rewardType;
        mOfferId = offerId;
        mTitle = title;
        mLegalText = legalText;
        mUrl = url;
    }

    public Double getAmount() {
        return mAmount;
    }

    public RewardAction.EnrollmentStatus getEnrollmentStatus() {
        return mEnrollmentStatus;
    }

    public Integer getVersion() {
        return mVersion;
    }

    public RewardAction.OfferType getOfferType() {
        return mOfferType;
    }

    /** The offer's schedule as the server gave it. */
    public OfferSchedule getSchedule() {
        return mScheduleStr;
    }

    public OfferSchedule getRedemptionSchedule() {
        return mRedemptionSchedule;
    }

    public RewardAction.RewardType getRewardType() {
        return mRewardType;
    }

    public String getOfferId() {
        return mOfferId;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getLegalText() {
        return mLegalText;
    }

    public String getUrl() {
        return mUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mAmount);
        parcel.writeSerializable(mEnrollmentStatus);
        parcel.writeValue(mVersion);
        parcel.writeSerializable(mOfferType);
        parcel.writeParcelable(mScheduleStr, 0);
        parcel.writeParcelable(mRedemptionSchedule, 0);
        parcel.writeSerializable(mRewardType);
        parcel.writeString(mOfferId);
        parcel.writeString(mTitle);
        parcel.writeString(mDescription);
        parcel.writeString(mLegalText);
        parcel.writeString(mUrl);
    }

    public void readFromParcel(Parcel source) {
        ClassLoader loader = RewardActionBase.class.getClassLoader();
        mAmount = (Double) source.readValue(loader);
        mEnrollmentStatus = (RewardAction.EnrollmentStatus) source.readSerializable();
        mVersion = (Integer) source.readValue(loader);
        mOfferType = (RewardAction.OfferType) source.readSerializable();
        mScheduleStr = source.readParcelable(loader);
        mRedemptionSchedule = source.readParcelable(loader);
        mRewardType = (RewardAction.RewardType) source.readSerializable();
        mOfferId = source.readString();
        mTitle = source.readString();
        mDescription = source.readString();
        mLegalText = source.readString();
        mUrl = source.readString();
    }

    public void fromJson(JSONObject json) throws JSONException {
        mAmount = json.isNull("amount") ? null : json.optDouble("amount");
        if (!json.isNull("enrollment_status")) {
            mEnrollmentStatus = RewardAction.EnrollmentStatus.fromApiString(json.optString("enrollment_status"));
        }
        mVersion = json.isNull("version") ? null : json.optInt("version");
        if (!json.isNull("offer_type")) {
            mOfferType = RewardAction.OfferType.fromApiString(json.optString("offer_type"));
        }
        if (!json.isNull("schedule")) {
            mScheduleStr = OfferSchedule.CREATOR.parse(json.getJSONObject("schedule"));
        }
        if (!json.isNull("redemption_schedule")) {
            mRedemptionSchedule = OfferSchedule.CREATOR.parse(json.getJSONObject("redemption_schedule"));
        }
        if (!json.isNull("reward_type")) {
            mRewardType = RewardAction.RewardType.fromApiString(json.optString("reward_type"));
        }
        mOfferId = json.isNull("offer_id") ? null : json.optString("offer_id");
        mTitle = json.isNull("title") ? null : json.optString("title");
        mDescription = json.isNull("description") ? null : json.optString("description");
        mLegalText = json.isNull("legal_text") ? null : json.optString("legal_text");
        mUrl = json.isNull("url") ? null : json.optString("url");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.putOpt("amount", mAmount);
        if (mEnrollmentStatus != null) {
            json.put("enrollment_status", mEnrollmentStatus.apiString);
        }
        json.putOpt("version", mVersion);
        if (mOfferType != null) {
            json.put("offer_type", mOfferType.apiString);
        }
        if (mScheduleStr != null) {
            json.put("schedule", mScheduleStr.writeJSON());
        }
        if (mRedemptionSchedule != null) {
            json.put("redemption_schedule", mRedemptionSchedule.writeJSON());
        }
        if (mRewardType != null) {
            json.put("reward_type", mRewardType.apiString);
        }
        json.putOpt("offer_id", mOfferId);
        json.putOpt("title", mTitle);
        json.putOpt("description", mDescription);
        json.putOpt("legal_text", mLegalText);
        json.putOpt("url", mUrl);
        return json;
    }
}
