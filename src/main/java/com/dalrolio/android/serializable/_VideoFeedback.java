package com.dalrolio.android.serializable;

import com.dalrolio.android.model.network.User;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.parcelgen.JsonUtil;

import java.util.Date;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link VideoFeedback}: its fields, Parcel and JSON forms. Edit VideoFeedback, not this file.
 */
public abstract class _VideoFeedback implements Parcelable {

    protected Date mDateCreated;
    protected User mUser;

    protected _VideoFeedback() {
        super();
    }

    public Date getDateCreated() {
        return mDateCreated;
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
        parcel.writeValue(mDateCreated);
        parcel.writeValue(mUser);
    }

    public void readFromParcel(Parcel in) {
        mDateCreated = (Date) in.readValue(_VideoFeedback.class.getClassLoader());
        mUser = (User) in.readValue(_VideoFeedback.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        mDateCreated = JsonUtil.parseTimestamp(json, "date_created");
        if (!json.isNull("user")) {
            mUser = User.CREATOR.parse(json.getJSONObject("user"));
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mDateCreated != null) {
            json.put("date_created", mDateCreated.getTime() / 1000);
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
        _VideoFeedback that = (_VideoFeedback) object;
        return Objects.equals(mDateCreated, that.mDateCreated)
                && Objects.equals(mUser, that.mUser);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mDateCreated, mUser);
    }

}
