package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;
import com.dalrolio.android.serializable.YelpBusiness;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link UnconfirmedVisitNearbyMapViewModel}: its fields, Parcel and JSON forms. Edit UnconfirmedVisitNearbyMapViewModel, not this file.
 */
public abstract class _UnconfirmedVisitNearbyMapViewModel implements Parcelable {

    protected List<YelpBusiness> mBusinesses;
    protected String mBusinessId;
    protected String mBusinessName;
    protected String mVisitType;
    protected String mDatetime;
    protected double mLatitude;
    protected double mLongitude;

    protected _UnconfirmedVisitNearbyMapViewModel() {
        super();
    }

    public List<YelpBusiness> getBusinesses() {
        return mBusinesses;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mBusinesses);
        parcel.writeValue(mBusinessId);
        parcel.writeValue(mBusinessName);
        parcel.writeValue(mVisitType);
        parcel.writeValue(mDatetime);
        parcel.writeDouble(mLatitude);
        parcel.writeDouble(mLongitude);
    }

    public void readFromParcel(Parcel source) {
        mBusinesses = (List<YelpBusiness>) source.readValue(YelpBusiness.class.getClassLoader());
        mBusinessId = (String) source.readValue(String.class.getClassLoader());
        mBusinessName = (String) source.readValue(String.class.getClassLoader());
        mVisitType = (String) source.readValue(String.class.getClassLoader());
        mDatetime = (String) source.readValue(String.class.getClassLoader());
        mLatitude = source.readDouble();
        mLongitude = source.readDouble();
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("business_id")) {
            mBusinessId = json.optString("business_id");
        }
        if (!json.isNull("business_name")) {
            mBusinessName = json.optString("business_name");
        }
        if (!json.isNull("visit_type")) {
            mVisitType = json.optString("visit_type");
        }
        if (!json.isNull("datetime")) {
            mDatetime = json.optString("datetime");
        }
        mLatitude = json.optDouble("latitude");
        mLongitude = json.optDouble("longitude");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mBusinessId != null) {
            json.put("business_id", mBusinessId);
        }
        if (mBusinessName != null) {
            json.put("business_name", mBusinessName);
        }
        if (mVisitType != null) {
            json.put("visit_type", mVisitType);
        }
        if (mDatetime != null) {
            json.put("datetime", mDatetime);
        }
        if (!Double.isNaN(mLatitude)) {
            json.put("latitude", mLatitude);
        }
        if (!Double.isNaN(mLongitude)) {
            json.put("longitude", mLongitude);
        }
        return json;
    }
}
