package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link VerticalOptionInformationObject}: its fields, Parcel and JSON forms. Edit VerticalOptionInformationObject, not this file.
 */
public abstract class BaseVerticalOptionInformationObject implements Parcelable {

    protected boolean mIsEnabled;
    protected boolean mIsRequired;
    protected VerticalOptionInformationObject.VerticalOption mOption;
    protected List<OrderingMenuHours> mTurnAroundTimes;
    protected VerticalOptionInformationObject.VerticalOption mBusiness;
    protected boolean mTakesNewJobs;
    protected boolean mNeedsQuote;
    protected boolean mHasTurnaroundTimes;
    protected int mCancellationWindow;
    protected String mHours;
    protected String mOptionType;

    protected BaseVerticalOptionInformationObject() {
        super();
    }

    protected BaseVerticalOptionInformationObject(List<OrderingMenuHours> turnAroundTimes, VerticalOptionInformationObject.VerticalOption business, boolean takesNewJobs, boolean needsQuote, boolean hasTurnaroundTimes, int cancellationWindow) {
        this();
        mTurnAroundTimes = turnAroundTimes;
        mBusiness = business;
        mTakesNewJobs = takesNewJobs;
        mNeedsQuote = needsQuote;
        mHasTurnaroundTimes = hasTurnaroundTimes;
        mCancellationWindow = cancellationWindow;
    }

    public boolean isEnabled() {
        return mIsEnabled;
    }

    public boolean isRequired() {
        return mIsRequired;
    }

    public VerticalOptionInformationObject.VerticalOption getOption() {
        return mOption;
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
        parcel.writeSerializable(mOption);
        parcel.writeValue(mTurnAroundTimes);
        parcel.writeSerializable(mBusiness);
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
        mOption = (VerticalOptionInformationObject.VerticalOption) source.readSerializable();
        mTurnAroundTimes = (List<OrderingMenuHours>) source.readValue(OrderingMenuHours.class.getClassLoader());
        mBusiness = (VerticalOptionInformationObject.VerticalOption) source.readSerializable();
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
        if (!json.isNull("option")) {
            mOption = VerticalOptionInformationObject.VerticalOption.fromApiString(json.optString("option"));
        }
        if (!json.isNull("business")) {
            mBusiness = VerticalOptionInformationObject.VerticalOption.fromApiString(json.optString("business"));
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
        if (mOption != null) {
            json.put("option", mOption.apiString);
        }
        if (mBusiness != null) {
            json.put("business", mBusiness.apiString);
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
