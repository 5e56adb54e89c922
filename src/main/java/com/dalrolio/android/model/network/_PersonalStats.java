package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link PersonalStats}: its fields, Parcel and JSON forms. Edit PersonalStats, not this file.
 */
public abstract class _PersonalStats implements Parcelable {

    protected int mDayCount;
    protected String mPhotoViews;
    protected String mProfileViews;
    protected String mReviewViews;

    protected _PersonalStats() {
        super();
    }

    public int getDayCount() {
        return mDayCount;
    }

    public String getPhotoViews() {
        return mPhotoViews;
    }

    public String getProfileViews() {
        return mProfileViews;
    }

    public String getReviewViews() {
        return mReviewViews;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(mDayCount);
        parcel.writeValue(mPhotoViews);
        parcel.writeValue(mProfileViews);
        parcel.writeValue(mReviewViews);
    }

    public void readFromParcel(Parcel parcelSource) {
        mDayCount = parcelSource.readInt();
        mPhotoViews = (String) parcelSource.readValue(String.class.getClassLoader());
        mProfileViews = (String) parcelSource.readValue(String.class.getClassLoader());
        mReviewViews = (String) parcelSource.readValue(String.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        mDayCount = json.optInt("day_count");
        if (!json.isNull("photo_views")) {
            mPhotoViews = json.optString("photo_views");
        }
        if (!json.isNull("profile_views")) {
            mProfileViews = json.optString("profile_views");
        }
        if (!json.isNull("review_views")) {
            mReviewViews = json.optString("review_views");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("day_count", mDayCount);
        if (mPhotoViews != null) {
            json.put("photo_views", mPhotoViews);
        }
        if (mProfileViews != null) {
            json.put("profile_views", mProfileViews);
        }
        if (mReviewViews != null) {
            json.put("review_views", mReviewViews);
        }
        return json;
    }
}
