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
 * Generated base of {@link VerticalOptionInformationObject}: its fields, Parcel and JSON forms. Edit VerticalOptionInformationObject, not this file.
 */
public abstract class ParcelableModel implements Parcelable {

    protected boolean mIsEnabled;
    protected boolean mIsRequired;
    protected List<OrderingMenuHours> mTurnAroundTimes;
    protected boolean mTakesNewJobs;
    protected boolean mNeedsQuote;
    protected boolean mHasTurnaroundTimes;
    protected int mCancellationWindow;
    protected String mHours;
    protected String mOptionType;

    protected ParcelableModel() {
        super();
    }

    public boolean isEnabled() {
        return mIsEnabled;
    }

    public boolean isRequired() {
        return mIsRequired;
    }

    public String getHours() {
        return mHours;
    }

    public String getOptionType() {
        return mOptionType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(mIsEnabled ? 1 : 0);
        parcel.writeInt(mIsRequired ? 1 : 0);
        parcel.writeTypedList(mTurnAroundTimes);
        parcel.writeInt(mTakesNewJobs ? 1 : 0);
        parcel.writeInt(mNeedsQuote ? 1 : 0);
        parcel.writeInt(mHasTurnaroundTimes ? 1 : 0);
        parcel.writeInt(mCancellationWindow);
        parcel.writeValue(mHours);
        parcel.writeValue(mOptionType);
    }

    public void readFromParcel(Parcel source) {
        mIsEnabled = source.readInt() != 0;
        mIsRequired = source.readInt() != 0;
        mTurnAroundTimes = source.createTypedArrayList(OrderingMenuHours.CREATOR);
        mTakesNewJobs = source.readInt() != 0;
        mNeedsQuote = source.readInt() != 0;
        mHasTurnaroundTimes = source.readInt() != 0;
        mCancellationWindow = source.readInt();
        mHours = (String) source.readValue(String.class.getClassLoader());
        mOptionType = (String) source.readValue(String.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        mIsEnabled = json.optBoolean("is_enabled");
        mIsRequired = json.optBoolean("is_required");
        if (!json.isNull("turn_around_times")) {
            mTurnAroundTimes = JsonUtil.parseJsonList(json.optJSONArray("turn_around_times"), OrderingMenuHours.CREATOR);
        } else {
            mTurnAroundTimes = new ArrayList<OrderingMenuHours>();
        }
        mTakesNewJobs = json.optBoolean("takes_new_jobs");
        mNeedsQuote = json.optBoolean("needs_quote");
        mHasTurnaroundTimes = json.optBoolean("has_turnaround_times");
        mCancellationWindow = json.optInt("cancellation_window");
        if (!json.isNull("hours")) {
            mHours = json.optString("hours");
        }
        if (!json.isNull("option_type")) {
            mOptionType = json.optString("option_type");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("is_enabled", mIsEnabled);
        json.put("is_required", mIsRequired);
        if (mTurnAroundTimes != null) {
            JSONArray array = new JSONArray();
            for (OrderingMenuHours item : mTurnAroundTimes) {
                array.put(item.writeJSON());
            }
            json.put("turn_around_times", array);
        }
        json.put("takes_new_jobs", mTakesNewJobs);
        json.put("needs_quote", mNeedsQuote);
        json.put("has_turnaround_times", mHasTurnaroundTimes);
        json.put("cancellation_window", mCancellationWindow);
        if (mHours != null) {
            json.put("hours", mHours);
        }
        if (mOptionType != null) {
            json.put("option_type", mOptionType);
        }
        return json;
    }
}
