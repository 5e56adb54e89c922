package com.dalrolio.android.model.app;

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
public abstract class OperatingHoursBase implements Parcelable {

    protected OrderingMenuHours.Day mDay;
    protected String mOpenCal;
    protected String mCloseCal;
    protected List<String> mTempCalendar;
    protected String mOpenTime;
    protected String mCloseTime;
    protected String closeTime;
    protected String day;
    protected String openTime;

    protected OperatingHoursBase() {
        super();
    }

    protected OperatingHoursBase(OrderingMenuHours.Day day, String openCal, String closeCal) {
        this();
        mDay = day;
        mOpenCal = openCal;
        mCloseCal = closeCal;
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
        parcel.writeValue(mOpenCal);
        parcel.writeValue(mCloseCal);
        parcel.writeStringList(mTempCalendar);
        parcel.writeValue(mOpenTime);
        parcel.writeValue(mCloseTime);
        parcel.writeValue(closeTime);
        parcel.writeValue(day);
        parcel.writeValue(openTime);
    }

    public void readFromParcel(Parcel source) {
        mDay = (OrderingMenuHours.Day) source.readSerializable();
        mOpenCal = (String) source.readValue(String.class.getClassLoader());
        mCloseCal = (String) source.readValue(String.class.getClassLoader());
        mTempCalendar = source.createStringArrayList();
        mOpenTime = (String) source.readValue(String.class.getClassLoader());
        mCloseTime = (String) source.readValue(String.class.getClassLoader());
        closeTime = (String) source.readValue(String.class.getClassLoader());
        day = (String) source.readValue(String.class.getClassLoader());
        openTime = (String) source.readValue(String.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("day")) {
            mDay = OrderingMenuHours.Day.fromApiString(json.optString("day"));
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
        if (!json.isNull("open_time")) {
            mOpenTime = json.optString("open_time");
        }
        if (!json.isNull("close_time")) {
            mCloseTime = json.optString("close_time");
        }
        if (!json.isNull("close_time")) {
            closeTime = json.optString("close_time");
        }
        if (!json.isNull("day")) {
            day = json.optString("day");
        }
        if (!json.isNull("open_time")) {
            openTime = json.optString("open_time");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mDay != null) {
            json.put("day", mDay.apiString);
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
        if (mOpenTime != null) {
            json.put("open_time", mOpenTime);
        }
        if (mCloseTime != null) {
            json.put("close_time", mCloseTime);
        }
        if (closeTime != null) {
            json.put("close_time", closeTime);
        }
        if (day != null) {
            json.put("day", day);
        }
        if (openTime != null) {
            json.put("open_time", openTime);
        }
        return json;
    }
}
