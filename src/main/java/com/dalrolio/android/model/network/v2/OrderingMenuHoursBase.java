package com.dalrolio.android.model.network.v2;

import android.os.Parcel;
import android.os.Parcelable;
import com.dalrolio.parcelgen.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link OrderingMenuHours}: its fields, Parcel and JSON forms. Edit OrderingMenuHours, not this file.
 */
public abstract class OrderingMenuHoursBase implements Parcelable {

    protected OrderingMenuHours.Day mDay;
    protected String mOpenTime;
    protected String mCloseTime;
    protected String mOpenCal;
    protected String mCloseCal;
    protected List<String> mTempCalendar;

    protected OrderingMenuHoursBase() {
        super();
    }

    public OrderingMenuHours.Day getDay() {
        return mDay;
    }

    public String getOpenTime() {
        return mOpenTime;
    }

    public String getCloseTime() {
        return mCloseTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeSerializable(mDay);
        parcel.writeValue(mOpenTime);
        parcel.writeValue(mCloseTime);
        parcel.writeValue(mOpenCal);
        parcel.writeValue(mCloseCal);
        parcel.writeStringList(mTempCalendar);
    }

    public void readFromParcel(Parcel source) {
        mDay = (OrderingMenuHours.Day) source.readSerializable();
        mOpenTime = (String) source.readValue(String.class.getClassLoader());
        mCloseTime = (String) source.readValue(String.class.getClassLoader());
        mOpenCal = (String) source.readValue(String.class.getClassLoader());
        mCloseCal = (String) source.readValue(String.class.getClassLoader());
        mTempCalendar = source.createStringArrayList();
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("day")) {
            mDay = OrderingMenuHours.Day.fromApiString(json.optString("day"));
        }
        if (!json.isNull("open_time")) {
            mOpenTime = json.optString("open_time");
        }
        if (!json.isNull("close_time")) {
            mCloseTime = json.optString("close_time");
        }
        if (!json.isNull("open_cal")) {
            mOpenCal = json.optString("open_cal");
        }
        if (!json.isNull("close_cal")) {
            mCloseCal = json.optString("close_cal");
        }
        if (!json.isNull("temp_calendar")) {
            mTempCalendar = JsonUtil.getStringList(json.optJSONArray("temp_calendar"));
        } else {
            mTempCalendar = new ArrayList<String>();
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mDay != null) {
            json.put("day", mDay.apiString);
        }
        if (mOpenTime != null) {
            json.put("open_time", mOpenTime);
        }
        if (mCloseTime != null) {
            json.put("close_time", mCloseTime);
        }
        if (mOpenCal != null) {
            json.put("open_cal", mOpenCal);
        }
        if (mCloseCal != null) {
            json.put("close_cal", mCloseCal);
        }
        if (mTempCalendar != null) {
            json.put("temp_calendar", new JSONArray(mTempCalendar));
        }
        return json;
    }
}
