package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link RewardAction}: its fields, Parcel and JSON forms. Edit RewardAction, not this file.
 */
public abstract class RewardActionBase implements Parcelable {

    protected String mTitle;
    protected String mDescription;
    protected RewardAction.OfferType mOfferType;
    protected OfferSchedule mSchedule;
    protected RewardAction.EnrollmentStatus mEnrollmentStatus;
    protected Double mAmount;
    protected Integer mVersion;
    protected OfferSchedule mScheduleStr;
    protected RewardAction.RewardType mRewardType;
    protected String mOfferId;
    protected String mLegalText;
    protected String mUrl;
    protected OfferSchedule mRedemptionSchedule;
    protected String mEnrollmentState;
    protected String mRewardText;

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
        mRewardType = rewardType;
        mOfferId = offerId;
        mTitle = title;
        mLegalText = legalText;
        mUrl = url;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDescription() {
        return mDescription;
    }

    public RewardAction.OfferType getOfferType() {
        return mOfferType;
    }

    public OfferSchedule getSchedule() {
        return mSchedule;
    }

    public RewardAction.EnrollmentStatus getEnrollmentStatus() {
        return mEnrollmentStatus;
    }

    public String getEnrollmentState() {
        return mEnrollmentState;
    }

    public String getRewardText() {
        return mRewardText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mTitle);
        parcel.writeValue(mDescription);
        parcel.writeSerializable(mOfferType);
        parcel.writeValue(mSchedule);
        parcel.writeSerializable(mEnrollmentStatus);
        parcel.writeValue(mAmount);
        parcel.writeValue(mVersion);
        parcel.writeValue(mScheduleStr);
        parcel.writeSerializable(mRewardType);
        parcel.writeValue(mOfferId);
        parcel.writeValue(mLegalText);
        parcel.writeValue(mUrl);
        parcel.writeValue(mRedemptionSchedule);
        parcel.writeValue(mEnrollmentState);
        parcel.writeValue(mRewardText);
    }

    public void readFromParcel(Parcel parcelSource) {
        mTitle = (String) parcelSource.readValue(String.class.getClassLoader());
        mDescription = (String) parcelSource.readValue(String.class.getClassLoader());
        mOfferType = (RewardAction.OfferType) parcelSource.readSerializable();
        mSchedule = (OfferSchedule) parcelSource.readValue(OfferSchedule.class.getClassLoader());
        mEnrollmentStatus = (RewardAction.EnrollmentStatus) parcelSource.readSerializable();
        mAmount = (Double) parcelSource.readValue(Double.class.getClassLoader());
        mVersion = (Integer) parcelSource.readValue(Integer.class.getClassLoader());
        mScheduleStr = (OfferSchedule) parcelSource.readValue(OfferSchedule.class.getClassLoader());
        mRewardType = (RewardAction.RewardType) parcelSource.readSerializable();
        mOfferId = (String) parcelSource.readValue(String.class.getClassLoader());
        mLegalText = (String) parcelSource.readValue(String.class.getClassLoader());
        mUrl = (String) parcelSource.readValue(String.class.getClassLoader());
        mRedemptionSchedule = (OfferSchedule) parcelSource.readValue(OfferSchedule.class.getClassLoader());
        mEnrollmentState = (String) parcelSource.readValue(String.class.getClassLoader());
        mRewardText = (String) parcelSource.readValue(String.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("title")) {
            mTitle = json.optString("title");
        }
        if (!json.isNull("description")) {
            mDescription = json.optString("description");
        }
        if (!json.isNull("offer_type")) {
            mOfferType = RewardAction.OfferType.fromApiString(json.optString("offer_type"));
        }
        if (!json.isNull("enrollment_status")) {
            mEnrollmentStatus = RewardAction.EnrollmentStatus.fromApiString(json.optString("enrollment_status"));
        }
        if (!json.isNull("amount")) {
            mAmount = json.optDouble("amount");
        }
        if (!json.isNull("version")) {
            mVersion = json.optInt("version");
        }
        if (!json.isNull("reward_type")) {
            mRewardType = RewardAction.RewardType.fromApiString(json.optString("reward_type"));
        }
        if (!json.isNull("offer_id")) {
            mOfferId = json.optString("offer_id");
        }
        if (!json.isNull("legal_text")) {
            mLegalText = json.optString("legal_text");
        }
        if (!json.isNull("url")) {
            mUrl = json.optString("url");
        }
        if (!json.isNull("enrollment_state")) {
            mEnrollmentState = json.optString("enrollment_state");
        }
        if (!json.isNull("reward_text")) {
            mRewardText = json.optString("reward_text");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mTitle != null) {
            json.put("title", mTitle);
        }
        if (mDescription != null) {
            json.put("description", mDescription);
        }
        if (mOfferType != null) {
            json.put("offer_type", mOfferType.apiString);
        }
        if (mEnrollmentStatus != null) {
            json.put("enrollment_status", mEnrollmentStatus.apiString);
        }
        if (mAmount != null) {
            json.put("amount", mAmount);
        }
        if (mVersion != null) {
            json.put("version", mVersion);
        }
        if (mRewardType != null) {
            json.put("reward_type", mRewardType.apiString);
        }
        if (mOfferId != null) {
            json.put("offer_id", mOfferId);
        }
        if (mLegalText != null) {
            json.put("legal_text", mLegalText);
        }
        if (mUrl != null) {
            json.put("url", mUrl);
        }
        if (mEnrollmentState != null) {
            json.put("enrollment_state", mEnrollmentState);
        }
        if (mRewardText != null) {
            json.put("reward_text", mRewardText);
        }
        return json;
    }
}
