package com.dalrolio.android.serializable;

import com.dalrolio.android.model.network.YelpCheckIn;
import com.dalrolio.android.model.network.User;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.parcelgen.JsonUtil;

import java.util.Date;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link CheckInFeedback}: its fields, Parcel and JSON forms. Edit CheckInFeedback, not this file.
 */
public abstract class _CheckInFeedback implements Parcelable {

    protected Date mTimeCreated;
    protected String mText;
    protected User mUser;
    protected YelpBusiness mBusiness;
    protected YelpCheckIn mCheckIn;

    protected _CheckInFeedback(Date mTimeCreated, String mText, User mUser, YelpBusiness mBusiness, YelpCheckIn mCheckIn) {
        this();
        this.mTimeCreated = mTimeCreated;
        this.mText = mText;
        this.mUser = mUser;
        this.mBusiness = mBusiness;
        this.mCheckIn = mCheckIn;
    }

    protected _CheckInFeedback() {
        super();
    }

    public Date getTimeCreated() {
        return mTimeCreated;
    }

    public String getText() {
        return mText;
    }

    public User getUser() {
        return mUser;
    }

    public YelpBusiness getBusiness() {
        return mBusiness;
    }

    public YelpCheckIn getCheckIn() {
        return mCheckIn;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mTimeCreated);
        parcel.writeValue(mText);
        parcel.writeValue(mUser);
        parcel.writeValue(mBusiness);
        parcel.writeValue(mCheckIn);
    }

    public void readFromParcel(Parcel in) {
        mTimeCreated = (Date) in.readValue(_CheckInFeedback.class.getClassLoader());
        mText = (String) in.readValue(_CheckInFeedback.class.getClassLoader());
        mUser = (User) in.readValue(_CheckInFeedback.class.getClassLoader());
        mBusiness = (YelpBusiness) in.readValue(_CheckInFeedback.class.getClassLoader());
        mCheckIn = (YelpCheckIn) in.readValue(_CheckInFeedback.class.getClassLoader());
    }

    public void parseFromJson(JSONObject json) throws JSONException {
        mTimeCreated = JsonUtil.parseTimestamp(json, "time_created");
        if (!json.isNull("text")) {
            mText = json.optString("text");
        }
        if (!json.isNull("user")) {
            mUser = User.CREATOR.parse(json.getJSONObject("user"));
        }
        if (!json.isNull("business")) {
            mBusiness = YelpBusiness.CREATOR.parse(json.getJSONObject("business"));
        }
        if (!json.isNull("check_in")) {
            mCheckIn = YelpCheckIn.CREATOR.parse(json.getJSONObject("check_in"));
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mTimeCreated != null) {
            json.put("time_created", mTimeCreated.getTime() / 1000);
        }
        if (mText != null) {
            json.put("text", mText);
        }
        if (mUser != null) {
            json.put("user", mUser.writeJSON());
        }
        if (mBusiness != null) {
            json.put("business", mBusiness.writeJSON());
        }
        if (mCheckIn != null) {
            json.put("check_in", mCheckIn.writeJSON());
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
        _CheckInFeedback that = (_CheckInFeedback) object;
        return Objects.equals(mTimeCreated, that.mTimeCreated)
                && Objects.equals(mText, that.mText)
                && Objects.equals(mUser, that.mUser)
                && Objects.equals(mBusiness, that.mBusiness)
                && Objects.equals(mCheckIn, that.mCheckIn);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mTimeCreated, mText, mUser, mBusiness, mCheckIn);
    }

}
