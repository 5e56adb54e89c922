package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.serializable.YelpBusiness;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link FeedBusinessPhotoActivity}: its fields, Parcel and JSON forms. Edit FeedBusinessPhotoActivity, not this file.
 */
public abstract class _FeedBusinessPhotoActivity implements Parcelable {

    protected YelpBusiness mBusiness;
    protected User mUser;

    protected _FeedBusinessPhotoActivity() {
        super();
    }

    public YelpBusiness getBusiness() {
        return mBusiness;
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
        parcel.writeValue(mBusiness);
        parcel.writeValue(mUser);
    }

    public void readFromParcel(Parcel in) {
        mBusiness = (YelpBusiness) in.readValue(_FeedBusinessPhotoActivity.class.getClassLoader());
        mUser = (User) in.readValue(_FeedBusinessPhotoActivity.class.getClassLoader());
    }

    public void populateFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("business")) {
            mBusiness = YelpBusiness.CREATOR.parse(json.getJSONObject("business"));
        }
        if (!json.isNull("user")) {
            mUser = User.CREATOR.parse(json.getJSONObject("user"));
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mBusiness != null) {
            json.put("business", mBusiness.writeJSON());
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
        _FeedBusinessPhotoActivity that = (_FeedBusinessPhotoActivity) object;
        return Objects.equals(mBusiness, that.mBusiness)
                && Objects.equals(mUser, that.mUser);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mBusiness, mUser);
    }

}
