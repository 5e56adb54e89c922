package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link RewardsSearchAction}: its fields, Parcel and JSON forms. Edit RewardsSearchAction, not this file.
 */
public abstract class RewardsSearchActionBase implements Parcelable {

    protected Double mAmount;
    protected int[] mAttributeIds;
    protected int[] mBadgeIds;
    protected String mBizActionText;
    protected int[] mCategoryIds;
    protected String mDisplayText;
    protected RewardsSearchAction.EnrollmentStatus mEnrollmentStatus;
    protected int[] mFilterIds;
    protected boolean mIsEligible;
    protected RewardsSearchAction.OfferType mOfferType;
    protected int[] mPhotoIds;
    protected boolean mPitchShown;
    protected RewardsSearchAction.RewardType mRewardType;
    protected int[] mTagIds;
    protected String mTitle;
    protected String mType;
    protected String mUrl;

    protected RewardsSearchActionBase() {
        super();
    }

    public Double getAmount() {
        return mAmount;
    }

    public int[] getAttributeIds() {
        return mAttributeIds;
    }

    public int[] getBadgeIds() {
        return mBadgeIds;
    }

    public String getBizActionText() {
        return mBizActionText;
    }

    public int[] getCategoryIds() {
        return mCategoryIds;
    }

    public String getDisplayText() {
        return mDisplayText;
    }

    public RewardsSearchAction.EnrollmentStatus getEnrollmentStatus() {
        return mEnrollmentStatus;
    }

    public int[] getFilterIds() {
        return mFilterIds;
    }

    public boolean isEligible() {
        return mIsEligible;
    }

    public RewardsSearchAction.OfferType getOfferType() {
        return mOfferType;
    }

    public int[] getPhotoIds() {
        return mPhotoIds;
    }

    public boolean isPitchShown() {
        return mPitchShown;
    }

    public RewardsSearchAction.RewardType getRewardType() {
        return mRewardType;
    }

    public int[] getTagIds() {
        return mTagIds;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getType() {
        return mType;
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
        parcel.writeIntArray(mAttributeIds);
        parcel.writeIntArray(mBadgeIds);
        parcel.writeValue(mBizActionText);
        parcel.writeIntArray(mCategoryIds);
        parcel.writeValue(mDisplayText);
        parcel.writeSerializable(mEnrollmentStatus);
        parcel.writeIntArray(mFilterIds);
        parcel.writeInt(mIsEligible ? 1 : 0);
        parcel.writeSerializable(mOfferType);
        parcel.writeIntArray(mPhotoIds);
        parcel.writeInt(mPitchShown ? 1 : 0);
        parcel.writeSerializable(mRewardType);
        parcel.writeIntArray(mTagIds);
        parcel.writeValue(mTitle);
        parcel.writeValue(mType);
        parcel.writeValue(mUrl);
    }

    public void readFromParcel(Parcel in) {
        mAmount = (Double) in.readValue(RewardsSearchActionBase.class.getClassLoader());
        mAttributeIds = in.createIntArray();
        mBadgeIds = in.createIntArray();
        mBizActionText = (String) in.readValue(RewardsSearchActionBase.class.getClassLoader());
        mCategoryIds = in.createIntArray();
        mDisplayText = (String) in.readValue(RewardsSearchActionBase.class.getClassLoader());
        mEnrollmentStatus = (RewardsSearchAction.EnrollmentStatus) in.readSerializable();
        mFilterIds = in.createIntArray();
        mIsEligible = in.readInt() != 0;
        mOfferType = (RewardsSearchAction.OfferType) in.readSerializable();
        mPhotoIds = in.createIntArray();
        mPitchShown = in.readInt() != 0;
        mRewardType = (RewardsSearchAction.RewardType) in.readSerializable();
        mTagIds = in.createIntArray();
        mTitle = (String) in.readValue(RewardsSearchActionBase.class.getClassLoader());
        mType = (String) in.readValue(RewardsSearchActionBase.class.getClassLoader());
        mUrl = (String) in.readValue(RewardsSearchActionBase.class.getClassLoader());
    }

    private static int[] readIntArray(JSONObject json, String key) throws JSONException {
        if (json.isNull(key)) {
            return null;
        }
        JSONArray array = json.getJSONArray(key);
        int[] values = new int[array.length()];
        for (int i = 0; i < values.length; i++) {
            values[i] = array.getInt(i);
        }
        return values;
    }

    public void fromJson(JSONObject json) throws JSONException {
        if (!json.isNull("reward_value")) {
            mAmount = json.optDouble("reward_value");
        }
        mAttributeIds = readIntArray(json, "attribute_ids");
        mBadgeIds = readIntArray(json, "badge_ids");
        if (!json.isNull("biz_action_text")) {
            mBizActionText = json.optString("biz_action_text");
        }
        mCategoryIds = readIntArray(json, "category_ids");
        if (!json.isNull("display_text")) {
            mDisplayText = json.optString("display_text");
        }
        if (!json.isNull("enrollment_status")) {
            mEnrollmentStatus = RewardsSearchAction.EnrollmentStatus.fromApiString(json.optString("enrollment_status"));
        }
        mFilterIds = readIntArray(json, "filter_ids");
        mIsEligible = json.optBoolean("is_eligible");
        if (!json.isNull("offer_type")) {
            mOfferType = RewardsSearchAction.OfferType.fromApiString(json.optString("offer_type"));
        }
        mPhotoIds = readIntArray(json, "photo_ids");
        mPitchShown = json.optBoolean("pitch_shown");
        if (!json.isNull("reward_type")) {
            mRewardType = RewardsSearchAction.RewardType.fromApiString(json.optString("reward_type"));
        }
        mTagIds = readIntArray(json, "tag_ids");
        if (!json.isNull("title")) {
            mTitle = json.optString("title");
        }
        if (!json.isNull("type")) {
            mType = json.optString("type");
        }
        if (!json.isNull("url")) {
            mUrl = json.optString("url");
        }
    }
}
