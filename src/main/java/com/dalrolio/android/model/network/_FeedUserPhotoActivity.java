package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link FeedUserPhotoActivity}: its fields, Parcel and JSON forms. Edit FeedUserPhotoActivity, not this file.
 */
public abstract class _FeedUserPhotoActivity implements Parcelable {

    protected User mUser;

    protected _FeedUserPhotoActivity() {
        super();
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
        parcel.writeValue(mUser);
    }

    public void readFromParcel(Parcel in) {
        mUser = (User) in.readValue(_FeedUserPhotoActivity.class.getClassLoader());
    }

    public void parseJson(JSONObject json) throws JSONException {
        if (!json.isNull("user")) {
            mUser = User.CREATOR.parse(json.getJSONObject("user"));
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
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
        _FeedUserPhotoActivity that = (_FeedUserPhotoActivity) object;
        return Objects.equals(mUser, that.mUser);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mUser);
    }

}
