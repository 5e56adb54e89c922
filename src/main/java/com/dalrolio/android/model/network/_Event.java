package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.parcelgen.JsonUtil;

import java.util.Date;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link Event}: its fields, Parcel and JSON forms. Edit Event, not this file.
 */
public abstract class _Event implements Parcelable {

    protected String mId;
    protected String mAlias;
    protected String mName;
    protected String mCategory;
    protected String mText;
    protected String mUserId;
    protected String mBusinessId;
    protected Date mTimeStart;
    protected Date mTimeEnd;
    protected User user;
    protected YelpBusiness business;

    protected _Event() {
        super();
    }

    public String getId() {
        return mId;
    }

    public String getAlias() {
        return mAlias;
    }

    public String getName() {
        return mName;
    }

    public String getCategory() {
        return mCategory;
    }

    public String getText() {
        return mText;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getBusinessId() {
        return mBusinessId;
    }

    public Date getTimeStart() {
        return mTimeStart;
    }

    public Date getTimeEnd() {
        return mTimeEnd;
    }

    public User getUser() {
        return user;
    }

    public YelpBusiness getBusiness() {
        return business;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mId);
        parcel.writeValue(mAlias);
        parcel.writeValue(mName);
        parcel.writeValue(mCategory);
        parcel.writeValue(mText);
        parcel.writeValue(mUserId);
        parcel.writeValue(mBusinessId);
        parcel.writeValue(mTimeStart);
        parcel.writeValue(mTimeEnd);
        parcel.writeValue(user);
        parcel.writeValue(business);
    }

    public void readFromParcel(Parcel in) {
        mId = (String) in.readValue(_Event.class.getClassLoader());
        mAlias = (String) in.readValue(_Event.class.getClassLoader());
        mName = (String) in.readValue(_Event.class.getClassLoader());
        mCategory = (String) in.readValue(_Event.class.getClassLoader());
        mText = (String) in.readValue(_Event.class.getClassLoader());
        mUserId = (String) in.readValue(_Event.class.getClassLoader());
        mBusinessId = (String) in.readValue(_Event.class.getClassLoader());
        mTimeStart = (Date) in.readValue(_Event.class.getClassLoader());
        mTimeEnd = (Date) in.readValue(_Event.class.getClassLoader());
        user = (User) in.readValue(_Event.class.getClassLoader());
        business = (YelpBusiness) in.readValue(_Event.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("id")) {
            mId = json.optString("id");
        }
        if (!json.isNull("alias")) {
            mAlias = json.optString("alias");
        }
        if (!json.isNull("name")) {
            mName = json.optString("name");
        }
        if (!json.isNull("category")) {
            mCategory = json.optString("category");
        }
        if (!json.isNull("text")) {
            mText = json.optString("text");
        }
        if (!json.isNull("user_id")) {
            mUserId = json.optString("user_id");
        }
        if (!json.isNull("business_id")) {
            mBusinessId = json.optString("business_id");
        }
        mTimeStart = JsonUtil.parseTimestamp(json, "time_start");
        mTimeEnd = JsonUtil.parseTimestamp(json, "time_end");
        if (!json.isNull("user")) {
            user = User.CREATOR.parse(json.getJSONObject("user"));
        }
        if (!json.isNull("business")) {
            business = YelpBusiness.CREATOR.parse(json.getJSONObject("business"));
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mId != null) {
            json.put("id", mId);
        }
        if (mAlias != null) {
            json.put("alias", mAlias);
        }
        if (mName != null) {
            json.put("name", mName);
        }
        if (mCategory != null) {
            json.put("category", mCategory);
        }
        if (mText != null) {
            json.put("text", mText);
        }
        if (mUserId != null) {
            json.put("user_id", mUserId);
        }
        if (mBusinessId != null) {
            json.put("business_id", mBusinessId);
        }
        if (mTimeStart != null) {
            json.put("time_start", mTimeStart.getTime() / 1000);
        }
        if (mTimeEnd != null) {
            json.put("time_end", mTimeEnd.getTime() / 1000);
        }
        if (user != null) {
            json.put("user", user.writeJSON());
        }
        if (business != null) {
            json.put("business", business.writeJSON());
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
        _Event that = (_Event) object;
        return Objects.equals(mId, that.mId)
                && Objects.equals(mAlias, that.mAlias)
                && Objects.equals(mName, that.mName)
                && Objects.equals(mCategory, that.mCategory)
                && Objects.equals(mText, that.mText)
                && Objects.equals(mUserId, that.mUserId)
                && Objects.equals(mBusinessId, that.mBusinessId)
                && Objects.equals(mTimeStart, that.mTimeStart)
                && Objects.equals(mTimeEnd, that.mTimeEnd);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mId, mAlias, mName, mCategory, mText, mUserId, mBusinessId, mTimeStart, mTimeEnd);
    }
}
