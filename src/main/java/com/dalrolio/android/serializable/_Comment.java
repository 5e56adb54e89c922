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
 * Generated base of {@link Comment}: its fields, Parcel and JSON forms. Edit Comment, not this file.
 */
public abstract class _Comment implements Parcelable {

    protected Date mDateUpdated;
    protected String mText;
    protected User mUser;

    protected _Comment() {
        super();
    }

    public Date getDateUpdated() {
        return mDateUpdated;
    }

    public String getText() {
        return mText;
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
        parcel.writeValue(mDateUpdated);
        parcel.writeValue(mText);
        parcel.writeValue(mUser);
    }

    public void readFromParcel(Parcel in) {
        mDateUpdated = (Date) in.readValue(_Comment.class.getClassLoader());
        mText = (String) in.readValue(_Comment.class.getClassLoader());
        mUser = (User) in.readValue(_Comment.class.getClassLoader());
    }

    public void parseFromJson(JSONObject json) throws JSONException {
        mDateUpdated = JsonUtil.parseTimestamp(json, "date_updated");
        if (!json.isNull("text")) {
            mText = json.optString("text");
        }
        if (!json.isNull("user")) {
            mUser = User.CREATOR.parse(json.getJSONObject("user"));
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mDateUpdated != null) {
            json.put("date_updated", mDateUpdated.getTime() / 1000);
        }
        if (mText != null) {
            json.put("text", mText);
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
        _Comment that = (_Comment) object;
        return Objects.equals(mDateUpdated, that.mDateUpdated)
                && Objects.equals(mText, that.mText)
                && Objects.equals(mUser, that.mUser);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mDateUpdated, mText, mUser);
    }

}
