package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;
import com.dalrolio.parcelgen.JsonUtil;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link UnconfirmedVisit}: its fields, Parcel and JSON forms. Edit UnconfirmedVisit, not this file.
 */
public abstract class _UnconfirmedVisit implements Parcelable {

    protected BasicBusinessInfo mBusinessInfo;
    protected BasicBusinessInfo mMBusiness;
    protected BusinessPhoto mMBusinessPhoto;
    protected String mUnconfirmedVisitId;
    protected String mVisitType;
    protected double mDistanceAwayInFeet;
    protected double mTimeSinceVisitInSeconds;
    protected String mBusiness;
    protected String mBusinessPhoto;
    protected Date mVisitTime;

    protected _UnconfirmedVisit() {
        super();
    }

    protected _UnconfirmedVisit(BasicBusinessInfo mBusiness, BusinessPhoto mBusinessPhoto, String unconfirmedVisitId, String visitType, double distanceAwayInFeet, double timeSinceVisitInSeconds) {
        this();
        mMBusiness = mBusiness;
        mMBusinessPhoto = mBusinessPhoto;
        mUnconfirmedVisitId = unconfirmedVisitId;
        mVisitType = visitType;
        mDistanceAwayInFeet = distanceAwayInFeet;
        mTimeSinceVisitInSeconds = timeSinceVisitInSeconds;
    }

    public BasicBusinessInfo getBusinessInfo() {
        return mBusinessInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mBusinessInfo);
        parcel.writeValue(mMBusiness);
        parcel.writeParcelable(mMBusinessPhoto, 0);
        parcel.writeValue(mUnconfirmedVisitId);
        parcel.writeValue(mVisitType);
        parcel.writeDouble(mDistanceAwayInFeet);
        parcel.writeDouble(mTimeSinceVisitInSeconds);
        parcel.writeValue(mBusiness);
        parcel.writeValue(mBusinessPhoto);
        parcel.writeValue(mVisitTime);
    }

    public void readFromParcel(Parcel source) {
        mBusinessInfo = (BasicBusinessInfo) source.readValue(BasicBusinessInfo.class.getClassLoader());
        mMBusiness = (BasicBusinessInfo) source.readValue(BasicBusinessInfo.class.getClassLoader());
        mMBusinessPhoto = source.readParcelable(BusinessPhoto.class.getClassLoader());
        mUnconfirmedVisitId = (String) source.readValue(String.class.getClassLoader());
        mVisitType = (String) source.readValue(String.class.getClassLoader());
        mDistanceAwayInFeet = source.readDouble();
        mTimeSinceVisitInSeconds = source.readDouble();
        mBusiness = (String) source.readValue(String.class.getClassLoader());
        mBusinessPhoto = (String) source.readValue(String.class.getClassLoader());
        mVisitTime = (Date) source.readValue(Date.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("m_business_photo")) {
            mMBusinessPhoto = BusinessPhoto.CREATOR.parse(json.getJSONObject("m_business_photo"));
        }
        if (!json.isNull("unconfirmed_visit_id")) {
            mUnconfirmedVisitId = json.optString("unconfirmed_visit_id");
        }
        if (!json.isNull("visit_type")) {
            mVisitType = json.optString("visit_type");
        }
        mDistanceAwayInFeet = json.optDouble("distance_away_in_feet");
        mTimeSinceVisitInSeconds = json.optDouble("time_since_visit_in_seconds");
        if (!json.isNull("business")) {
            mBusiness = json.optString("business");
        }
        if (!json.isNull("business_photo")) {
            mBusinessPhoto = json.optString("business_photo");
        }
        mVisitTime = JsonUtil.parseTimestamp(json, "visit_time");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mMBusinessPhoto != null) {
            json.put("m_business_photo", mMBusinessPhoto.writeJSON());
        }
        if (mUnconfirmedVisitId != null) {
            json.put("unconfirmed_visit_id", mUnconfirmedVisitId);
        }
        if (mVisitType != null) {
            json.put("visit_type", mVisitType);
        }
        if (!Double.isNaN(mDistanceAwayInFeet)) {
            json.put("distance_away_in_feet", mDistanceAwayInFeet);
        }
        if (!Double.isNaN(mTimeSinceVisitInSeconds)) {
            json.put("time_since_visit_in_seconds", mTimeSinceVisitInSeconds);
        }
        if (mBusiness != null) {
            json.put("business", mBusiness);
        }
        if (mBusinessPhoto != null) {
            json.put("business_photo", mBusinessPhoto);
        }
        if (mVisitTime != null) {
            json.put("visit_time", mVisitTime.getTime() / 1000);
        }
        return json;
    }
}
