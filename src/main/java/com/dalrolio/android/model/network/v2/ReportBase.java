package com.dalrolio.android.model.network.v2;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link Report}: its fields, Parcel and JSON forms. Edit Report, not this file.
 */
public abstract class ReportBase implements Parcelable {

    protected Report.ReportType mReportType;
    protected String[] mReportDetails;

    protected ReportBase() {
        super();
    }

    protected ReportBase(Report.ReportType reportType, String[] reportDetails) {
        this();
        mReportType = reportType;
        mReportDetails = reportDetails;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeSerializable(mReportType);
        parcel.writeValue(mReportDetails);
    }

    public void readFromParcel(Parcel source) {
        mReportType = (Report.ReportType) source.readSerializable();
        mReportDetails = (String[]) source.readValue(String[].class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("report_type")) {
            mReportType = Report.ReportType.fromApiString(json.optString("report_type"));
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mReportType != null) {
            json.put("report_type", mReportType.apiString);
        }
        if (mReportDetails != null) {
            json.put("report_details", new org.json.JSONArray(mReportDetails));
        }
        return json;
    }
}
