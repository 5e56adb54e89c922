package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.parcelgen.JsonUtil;

import java.util.Date;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link QuickTipFeedback}: its fields, Parcel and JSON forms. Edit QuickTipFeedback, not this file.
 */
public abstract class _QuickTipFeedback implements Parcelable {

    protected String mText;
    protected YelpBusiness mBusiness;
    protected Date mDateCreated;
    protected String mId;
    protected String mQuicktipId;
    protected String mUserId;
    protected String mUserName;
    protected String mUserPhotoUrl;
    protected int mBadgeScore;
    protected int mBadgeRank;
    protected int mBadgeCount;
    protected int mBadgeYear;
    protected int mBadgeLevel;
    protected String mBadgeUrl;
    protected String mBadgeDescription;
    protected String mBadgeName;
    protected boolean mIsBadgeActive;

    protected _QuickTipFeedback() {
        super();
    }

    public YelpBusiness getBusiness() {
        return mBusiness;
    }

    public Date getDateCreated() {
        return mDateCreated;
    }

    public String getId() {
        return mId;
    }

    public String getQuicktipId() {
        return mQuicktipId;
    }

    public String getText() {
        return mText;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getUserName() {
        return mUserName;
    }

    public String getUserPhotoUrl() {
        return mUserPhotoUrl;
    }

    public int getBadgeScore() {
        return mBadgeScore;
    }

    public int getBadgeRank() {
        return mBadgeRank;
    }

    public int getBadgeCount() {
        return mBadgeCount;
    }

    public int getBadgeYear() {
        return mBadgeYear;
    }

    public int getBadgeLevel() {
        return mBadgeLevel;
    }

    public String getBadgeUrl() {
        return mBadgeUrl;
    }

    public String getBadgeDescription() {
        return mBadgeDescription;
    }

    public String getBadgeName() {
        return mBadgeName;
    }

    public boolean isBadgeActive() {
        return mIsBadgeActive;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mText);
        parcel.writeValue(mBusiness);
        parcel.writeValue(mDateCreated);
        parcel.writeValue(mId);
        parcel.writeValue(mQuicktipId);
        parcel.writeValue(mUserId);
        parcel.writeValue(mUserName);
        parcel.writeValue(mUserPhotoUrl);
        parcel.writeInt(mBadgeScore);
        parcel.writeInt(mBadgeRank);
        parcel.writeInt(mBadgeCount);
        parcel.writeInt(mBadgeYear);
        parcel.writeInt(mBadgeLevel);
        parcel.writeValue(mBadgeUrl);
        parcel.writeValue(mBadgeDescription);
        parcel.writeValue(mBadgeName);
        parcel.writeInt(mIsBadgeActive ? 1 : 0);
    }

    public void readFromParcel(Parcel in) {
        mText = (String) in.readValue(_QuickTipFeedback.class.getClassLoader());
        mBusiness = (YelpBusiness) in.readValue(_QuickTipFeedback.class.getClassLoader());
        mDateCreated = (Date) in.readValue(_QuickTipFeedback.class.getClassLoader());
        mId = (String) in.readValue(_QuickTipFeedback.class.getClassLoader());
        mQuicktipId = (String) in.readValue(_QuickTipFeedback.class.getClassLoader());
        mUserId = (String) in.readValue(_QuickTipFeedback.class.getClassLoader());
        mUserName = (String) in.readValue(_QuickTipFeedback.class.getClassLoader());
        mUserPhotoUrl = (String) in.readValue(_QuickTipFeedback.class.getClassLoader());
        mBadgeScore = in.readInt();
        mBadgeRank = in.readInt();
        mBadgeCount = in.readInt();
        mBadgeYear = in.readInt();
        mBadgeLevel = in.readInt();
        mBadgeUrl = (String) in.readValue(_QuickTipFeedback.class.getClassLoader());
        mBadgeDescription = (String) in.readValue(_QuickTipFeedback.class.getClassLoader());
        mBadgeName = (String) in.readValue(_QuickTipFeedback.class.getClassLoader());
        mIsBadgeActive = in.readInt() != 0;
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("text")) {
            mText = json.optString("text");
        }
        if (!json.isNull("business")) {
            mBusiness = YelpBusiness.CREATOR.parse(json.getJSONObject("business"));
        }
        mDateCreated = JsonUtil.parseTimestamp(json, "date_created");
        if (!json.isNull("id")) {
            mId = json.optString("id");
        }
        if (!json.isNull("quicktip_id")) {
            mQuicktipId = json.optString("quicktip_id");
        }
        if (!json.isNull("user_id")) {
            mUserId = json.optString("user_id");
        }
        if (!json.isNull("user_name")) {
            mUserName = json.optString("user_name");
        }
        if (!json.isNull("user_photo_url")) {
            mUserPhotoUrl = json.optString("user_photo_url");
        }
        mBadgeScore = json.optInt("badge_score");
        mBadgeRank = json.optInt("badge_rank");
        mBadgeCount = json.optInt("badge_count");
        mBadgeYear = json.optInt("badge_year");
        mBadgeLevel = json.optInt("badge_level");
        if (!json.isNull("badge_url")) {
            mBadgeUrl = json.optString("badge_url");
        }
        if (!json.isNull("badge_description")) {
            mBadgeDescription = json.optString("badge_description");
        }
        if (!json.isNull("badge_name")) {
            mBadgeName = json.optString("badge_name");
        }
        mIsBadgeActive = json.optBoolean("is_badge_active");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mText != null) {
            json.put("text", mText);
        }
        if (mBusiness != null) {
            json.put("business", mBusiness.writeJSON());
        }
        if (mDateCreated != null) {
            json.put("date_created", mDateCreated.getTime() / 1000);
        }
        if (mId != null) {
            json.put("id", mId);
        }
        if (mQuicktipId != null) {
            json.put("quicktip_id", mQuicktipId);
        }
        if (mUserId != null) {
            json.put("user_id", mUserId);
        }
        if (mUserName != null) {
            json.put("user_name", mUserName);
        }
        if (mUserPhotoUrl != null) {
            json.put("user_photo_url", mUserPhotoUrl);
        }
        json.put("badge_score", mBadgeScore);
        json.put("badge_rank", mBadgeRank);
        json.put("badge_count", mBadgeCount);
        json.put("badge_year", mBadgeYear);
        json.put("badge_level", mBadgeLevel);
        if (mBadgeUrl != null) {
            json.put("badge_url", mBadgeUrl);
        }
        if (mBadgeDescription != null) {
            json.put("badge_description", mBadgeDescription);
        }
        if (mBadgeName != null) {
            json.put("badge_name", mBadgeName);
        }
        json.put("is_badge_active", mIsBadgeActive);
        return json;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null || object.getClass() != getClass()) {
            return false;
        }
        _QuickTipFeedback that = (_QuickTipFeedback) object;
        return Objects.equals(mText, that.mText)
                && Objects.equals(mBusiness, that.mBusiness)
                && Objects.equals(mDateCreated, that.mDateCreated)
                && Objects.equals(mId, that.mId)
                && Objects.equals(mQuicktipId, that.mQuicktipId)
                && Objects.equals(mUserId, that.mUserId)
                && Objects.equals(mUserName, that.mUserName)
                && Objects.equals(mUserPhotoUrl, that.mUserPhotoUrl)
                && mBadgeScore == that.mBadgeScore
                && mBadgeRank == that.mBadgeRank
                && mBadgeCount == that.mBadgeCount
                && mBadgeYear == that.mBadgeYear
                && mBadgeLevel == that.mBadgeLevel
                && Objects.equals(mBadgeUrl, that.mBadgeUrl)
                && Objects.equals(mBadgeDescription, that.mBadgeDescription)
                && Objects.equals(mBadgeName, that.mBadgeName)
                && mIsBadgeActive == that.mIsBadgeActive;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mText, mBusiness, mDateCreated, mId, mQuicktipId, mUserId, mUserName, mUserPhotoUrl, mBadgeScore, mBadgeRank, mBadgeCount, mBadgeYear, mBadgeLevel, mBadgeUrl, mBadgeDescription, mBadgeName, mIsBadgeActive);
    }

}
