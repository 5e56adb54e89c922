package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link RewardsSearchAction}: its fields, Parcel and JSON forms. Edit RewardsSearchAction, not this file.
 */
public abstract class RewardsSearchActionBase implements Parcelable {

    protected RewardsSearchAction.OfferType mOfferType;
    protected String mTitle;
    protected BusinessSearchResult.SearchActionType mSearchActionType;
    protected RewardsSearchAction.EnrollmentStatus mEnrollmentStatus;
    protected String mDisplayText;
    protected int[] mPhotoIds;
    protected boolean mIsEligible;
    protected int[] mCategoryIds;
    protected int[] mBadgeIds;
    protected int[] mTagIds;
    protected int[] mAttributeIds;
    protected int[] mFilterIds;
    protected String mPitchShown;
    protected String mType;
    protected String mBizActionText;
    protected String mUrl;
    protected int[] mTypeIds;
    protected int[] mAliasIds;
    protected boolean mIsSponsored;
    protected int[] mRatingIds;
    protected int[] mPriceIds;

    protected RewardsSearchActionBase() {
        super();
    }

    public RewardsSearchAction.OfferType getOfferType() {
        return mOfferType;
    }

    public String getTitle() {
        return mTitle;
    }

    public BusinessSearchResult.SearchActionType getSearchActionType() {
        return mSearchActionType;
    }

    public RewardsSearchAction.EnrollmentStatus getEnrollmentStatus() {
        return mEnrollmentStatus;
    }

    public String getDisplayText() {
        return mDisplayText;
    }

    public int[] getPhotoIds() {
        return mPhotoIds;
    }

    public boolean isEligible() {
        return mIsEligible;
    }

    public int[] getCategoryIds() {
        return mCategoryIds;
    }

    public int[] getBadgeIds() {
        return mBadgeIds;
    }

    public int[] getTagIds() {
        return mTagIds;
    }

    public int[] getAttributeIds() {
        return mAttributeIds;
    }

    public int[] getFilterIds() {
        return mFilterIds;
    }

    public String getBizActionText() {
        return mBizActionText;
    }

    public int[] getTypeIds() {
        return mTypeIds;
    }

    public int[] getAliasIds() {
        return mAliasIds;
    }

    public boolean isSponsored() {
        return mIsSponsored;
    }

    public int[] getRatingIds() {
        return mRatingIds;
    }

    public int[] getPriceIds() {
        return mPriceIds;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeSerializable(mOfferType);
        parcel.writeValue(mTitle);
        parcel.writeValue(mSearchActionType);
        parcel.writeSerializable(mEnrollmentStatus);
        parcel.writeValue(mDisplayText);
        parcel.writeValue(mPhotoIds);
        parcel.writeInt(mIsEligible ? 1 : 0);
        parcel.writeValue(mCategoryIds);
        parcel.writeValue(mBadgeIds);
        parcel.writeValue(mTagIds);
        parcel.writeValue(mAttributeIds);
        parcel.writeValue(mFilterIds);
        parcel.writeValue(mPitchShown);
        parcel.writeValue(mType);
        parcel.writeValue(mBizActionText);
        parcel.writeValue(mUrl);
        parcel.writeValue(mTypeIds);
        parcel.writeValue(mAliasIds);
        parcel.writeInt(mIsSponsored ? 1 : 0);
        parcel.writeValue(mRatingIds);
        parcel.writeValue(mPriceIds);
    }

    public void readFromParcel(Parcel parcelSource) {
        mOfferType = (RewardsSearchAction.OfferType) parcelSource.readSerializable();
        mTitle = (String) parcelSource.readValue(String.class.getClassLoader());
        mSearchActionType = (BusinessSearchResult.SearchActionType) parcelSource.readValue(BusinessSearchResult.SearchActionType.class.getClassLoader());
        mEnrollmentStatus = (RewardsSearchAction.EnrollmentStatus) parcelSource.readSerializable();
        mDisplayText = (String) parcelSource.readValue(String.class.getClassLoader());
        mPhotoIds = (int[]) parcelSource.readValue(int[].class.getClassLoader());
        mIsEligible = parcelSource.readInt() != 0;
        mCategoryIds = (int[]) parcelSource.readValue(int[].class.getClassLoader());
        mBadgeIds = (int[]) parcelSource.readValue(int[].class.getClassLoader());
        mTagIds = (int[]) parcelSource.readValue(int[].class.getClassLoader());
        mAttributeIds = (int[]) parcelSource.readValue(int[].class.getClassLoader());
        mFilterIds = (int[]) parcelSource.readValue(int[].class.getClassLoader());
        mPitchShown = (String) parcelSource.readValue(String.class.getClassLoader());
        mType = (String) parcelSource.readValue(String.class.getClassLoader());
        mBizActionText = (String) parcelSource.readValue(String.class.getClassLoader());
        mUrl = (String) parcelSource.readValue(String.class.getClassLoader());
        mTypeIds = (int[]) parcelSource.readValue(int[].class.getClassLoader());
        mAliasIds = (int[]) parcelSource.readValue(int[].class.getClassLoader());
        mIsSponsored = parcelSource.readInt() != 0;
        mRatingIds = (int[]) parcelSource.readValue(int[].class.getClassLoader());
        mPriceIds = (int[]) parcelSource.readValue(int[].class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("offer_type")) {
            mOfferType = RewardsSearchAction.OfferType.fromApiString(json.optString("offer_type"));
        }
        if (!json.isNull("title")) {
            mTitle = json.optString("title");
        }
        if (!json.isNull("enrollment_status")) {
            mEnrollmentStatus = RewardsSearchAction.EnrollmentStatus.fromApiString(json.optString("enrollment_status"));
        }
        if (!json.isNull("display_text")) {
            mDisplayText = json.optString("display_text");
        }
        mIsEligible = json.optBoolean("is_eligible");
        if (!json.isNull("pitch_shown")) {
            mPitchShown = json.optString("pitch_shown");
        }
        if (!json.isNull("type")) {
            mType = json.optString("type");
        }
        if (!json.isNull("biz_action_text")) {
            mBizActionText = json.optString("biz_action_text");
        }
        if (!json.isNull("url")) {
            mUrl = json.optString("url");
        }
        mIsSponsored = json.optBoolean("is_sponsored");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mOfferType != null) {
            json.put("offer_type", mOfferType.apiString);
        }
        if (mTitle != null) {
            json.put("title", mTitle);
        }
        if (mEnrollmentStatus != null) {
            json.put("enrollment_status", mEnrollmentStatus.apiString);
        }
        if (mDisplayText != null) {
            json.put("display_text", mDisplayText);
        }
        json.put("is_eligible", mIsEligible);
        if (mPitchShown != null) {
            json.put("pitch_shown", mPitchShown);
        }
        if (mType != null) {
            json.put("type", mType);
        }
        if (mBizActionText != null) {
            json.put("biz_action_text", mBizActionText);
        }
        if (mUrl != null) {
            json.put("url", mUrl);
        }
        json.put("is_sponsored", mIsSponsored);
        return json;
    }
}
