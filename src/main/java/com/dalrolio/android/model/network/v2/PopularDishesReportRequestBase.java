package com.dalrolio.android.model.network.v2;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link PopularDishesReportRequest}: its fields, Parcel and JSON forms. Edit PopularDishesReportRequest, not this file.
 */
public abstract class PopularDishesReportRequestBase implements Parcelable {

    protected PopularDishesReportRequest.ReportCategory mCategory;
    protected String mDetails;
    protected String mUserId;

    protected PopularDishesReportRequestBase() {
        super();
    }

    protected PopularDishesReportRequestBase(PopularDishesReportRequest.ReportCategory category, String details, String userId) {
        this();
        mCategory = category;
        mDetails = details;
        mUserId = userId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeSerializable(mCategory);
        parcel.writeValue(mDetails);
        parcel.writeValue(mUserId);
    }

    public void readFromParcel(Parcel source) {
        mCategory = (PopularDishesReportRequest.ReportCategory) source.readSerializable();
        mDetails = (String) source.readValue(String.class.getClassLoader());
        mUserId = (String) source.readValue(String.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("category")) {
            mCategory = PopularDishesReportRequest.ReportCategory.fromApiString(json.optString("category"));
        }
        if (!json.isNull("details")) {
            mDetails = json.optString("details");
        }
        if (!json.isNull("user_id")) {
            mUserId = json.optString("user_id");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mCategory != null) {
            json.put("category", mCategory.apiString);
        }
        if (mDetails != null) {
            json.put("details", mDetails);
        }
        if (mUserId != null) {
            json.put("user_id", mUserId);
        }
        return json;
    }
}
