package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.appdata.webrequests.CheckInShareRequest;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.parcelgen.JsonUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link YelpCheckIn}: its fields, Parcel and JSON forms. Edit YelpCheckIn, not this file.
 */
public abstract class _YelpCheckIn implements Parcelable {

    protected String mId;
    protected String mBusinessId;
    protected String mBusinessKey;
    protected String mComment;
    protected Date mDate;
    protected String mUserId;
    protected String mUserName;
    protected int mRating;
    protected ArrayList<CheckInShareRequest.ShareType> mShareTypes;
    protected YelpBusiness business;
    protected String mLocationRank;
    protected String mUserPhotoUrl;
    protected Feedback mFeedback;

    protected _YelpCheckIn() {
        super();
    }

    public String getId() {
        return mId;
    }

    public String getBusinessId() {
        return mBusinessId;
    }

    public String getBusinessKey() {
        return mBusinessKey;
    }

    public String getComment() {
        return mComment;
    }

    public Date getDate() {
        return mDate;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getUserName() {
        return mUserName;
    }

    public int getRating() {
        return mRating;
    }

    public ArrayList<CheckInShareRequest.ShareType> getShareTypes() {
        return mShareTypes;
    }

    public String getLocationRank() {
        return mLocationRank;
    }

    public String getUserPhotoUrl() {
        return mUserPhotoUrl;
    }

    public YelpBusiness getBusiness() {
        return business;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mId);
        parcel.writeValue(mBusinessId);
        parcel.writeValue(mBusinessKey);
        parcel.writeValue(mComment);
        parcel.writeValue(mDate);
        parcel.writeValue(mUserId);
        parcel.writeValue(mUserName);
        parcel.writeInt(mRating);
        parcel.writeValue(mShareTypes);
        parcel.writeValue(business);
        parcel.writeValue(mLocationRank);
        parcel.writeValue(mUserPhotoUrl);
        parcel.writeValue(mFeedback);
    }

    public void readFromParcel(Parcel in) {
        mId = (String) in.readValue(_YelpCheckIn.class.getClassLoader());
        mBusinessId = (String) in.readValue(_YelpCheckIn.class.getClassLoader());
        mBusinessKey = (String) in.readValue(_YelpCheckIn.class.getClassLoader());
        mComment = (String) in.readValue(_YelpCheckIn.class.getClassLoader());
        mDate = (Date) in.readValue(_YelpCheckIn.class.getClassLoader());
        mUserId = (String) in.readValue(_YelpCheckIn.class.getClassLoader());
        mUserName = (String) in.readValue(_YelpCheckIn.class.getClassLoader());
        mRating = in.readInt();
        mShareTypes = (ArrayList<CheckInShareRequest.ShareType>) in.readValue(_YelpCheckIn.class.getClassLoader());
        business = (YelpBusiness) in.readValue(_YelpCheckIn.class.getClassLoader());
        mLocationRank = (String) in.readValue(_YelpCheckIn.class.getClassLoader());
        mUserPhotoUrl = (String) in.readValue(_YelpCheckIn.class.getClassLoader());
        mFeedback = (Feedback) in.readValue(_YelpCheckIn.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("id")) {
            mId = json.optString("id");
        }
        if (!json.isNull("business_id")) {
            mBusinessId = json.optString("business_id");
        }
        if (!json.isNull("business_key")) {
            mBusinessKey = json.optString("business_key");
        }
        if (!json.isNull("comment")) {
            mComment = json.optString("comment");
        }
        mDate = JsonUtil.parseTimestamp(json, "time_created");
        if (!json.isNull("user_id")) {
            mUserId = json.optString("user_id");
        }
        if (!json.isNull("user_name")) {
            mUserName = json.optString("user_name");
        }
        mRating = json.optInt("rating");
        if (!json.isNull("share_types")) {
            JSONArray array = json.getJSONArray("share_types");
            mShareTypes = new ArrayList<CheckInShareRequest.ShareType>(array.length());
            for (int i = 0; i < array.length(); i++) {
                mShareTypes.add(CheckInShareRequest.ShareType.valueOf(array.getString(i)));
            }
        }
        if (!json.isNull("business")) {
            business = YelpBusiness.CREATOR.parse(json.getJSONObject("business"));
        }
        if (!json.isNull("location_rank")) {
            mLocationRank = json.optString("location_rank");
        }
        if (!json.isNull("user_photo_url")) {
            mUserPhotoUrl = json.optString("user_photo_url");
        }
        if (!json.isNull("feedback")) {
            mFeedback = new Feedback();
            mFeedback.readFromJson(json.getJSONObject("feedback"));
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mId != null) {
            json.put("id", mId);
        }
        if (mBusinessId != null) {
            json.put("business_id", mBusinessId);
        }
        if (mBusinessKey != null) {
            json.put("business_key", mBusinessKey);
        }
        if (mComment != null) {
            json.put("comment", mComment);
        }
        if (mDate != null) {
            json.put("time_created", mDate.getTime() / 1000);
        }
        if (mUserId != null) {
            json.put("user_id", mUserId);
        }
        if (mUserName != null) {
            json.put("user_name", mUserName);
        }
        json.put("rating", mRating);
        if (mShareTypes != null) {
            JSONArray array = new JSONArray();
            for (CheckInShareRequest.ShareType item : mShareTypes) {
                array.put(item.name());
            }
            json.put("share_types", array);
        }
        if (business != null) {
            json.put("business", business.writeJSON());
        }
        if (mLocationRank != null) {
            json.put("location_rank", mLocationRank);
        }
        if (mUserPhotoUrl != null) {
            json.put("user_photo_url", mUserPhotoUrl);
        }
        if (mFeedback != null) {
            json.put("feedback", mFeedback.writeJSON());
        }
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
        _YelpCheckIn that = (_YelpCheckIn) object;
        return Objects.equals(mId, that.mId)
                && Objects.equals(mBusinessId, that.mBusinessId)
                && Objects.equals(mBusinessKey, that.mBusinessKey)
                && Objects.equals(mComment, that.mComment)
                && Objects.equals(mDate, that.mDate)
                && Objects.equals(mUserId, that.mUserId)
                && Objects.equals(mUserName, that.mUserName)
                && mRating == that.mRating
                && Objects.equals(mShareTypes, that.mShareTypes)
                && Objects.equals(business, that.business);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mId, mBusinessId, mBusinessKey, mComment, mDate, mUserId, mUserName, mRating,
                mShareTypes, business);
    }
}
