package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.serializable.YelpBusiness;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link FeedCheckInActivity}: its fields, Parcel and JSON forms. Edit FeedCheckInActivity, not this file.
 */
public abstract class _FeedCheckInActivity implements Parcelable {

    protected YelpBusiness business;
    protected YelpCheckIn checkIn;
    protected User mUser;

    protected _FeedCheckInActivity() {
        super();
    }

    public YelpBusiness getBusiness() {
        return business;
    }

    public User getUser() {
        return mUser;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(business);
        parcel.writeValue(checkIn);
        parcel.writeValue(mUser);
    }

    public void readFromParcel(Parcel in) {
        business = (YelpBusiness) in.readValue(_FeedCheckInActivity.class.getClassLoader());
        checkIn = (YelpCheckIn) in.readValue(_FeedCheckInActivity.class.getClassLoader());
        mUser = (User) in.readValue(_FeedCheckInActivity.class.getClassLoader());
    }

    public void parseFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("business")) {
            business = YelpBusiness.CREATOR.parse(json.getJSONObject("business"));
        }
        if (!json.isNull("check_in")) {
            checkIn = YelpCheckIn.CREATOR.parse(json.getJSONObject("check_in"));
        }
        if (!json.isNull("user")) {
            mUser = User.CREATOR.parse(json.getJSONObject("user"));
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (business != null) {
            json.put("business", business.writeJSON());
        }
        if (checkIn != null) {
            json.put("check_in", checkIn.writeJSON());
        }
        if (mUser != null) {
            json.put("user", mUser.writeJSON());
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
        _FeedCheckInActivity that = (_FeedCheckInActivity) object;
        return Objects.equals(business, that.business)
                && Objects.equals(checkIn, that.checkIn)
                && Objects.equals(mUser, that.mUser);
    }

    @Override
    public int hashCode() {
        return Objects.hash(business, checkIn, mUser);
    }

}
