package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link GuestSignUpInfo}: its fields, Parcel and JSON forms. Edit GuestSignUpInfo, not this file.
 */
public abstract class _GuestSignUpInfo implements Parcelable {

    protected String mFirstName;
    protected String mLastName;
    protected String mEmail;
    protected String mPassword;
    protected String mZip;

    protected _GuestSignUpInfo(String mFirstName, String mLastName, String mEmail, String mPassword, String mZip) {
        this();
        this.mFirstName = mFirstName;
        this.mLastName = mLastName;
        this.mEmail = mEmail;
        this.mPassword = mPassword;
        this.mZip = mZip;
    }

    protected _GuestSignUpInfo() {
        super();
    }

    public String getFirstName() {
        return mFirstName;
    }

    public String getLastName() {
        return mLastName;
    }

    public String getEmail() {
        return mEmail;
    }

    public String getPassword() {
        return mPassword;
    }

    public String getZip() {
        return mZip;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mFirstName);
        parcel.writeValue(mLastName);
        parcel.writeValue(mEmail);
        parcel.writeValue(mPassword);
        parcel.writeValue(mZip);
    }

    public void readFromParcel(Parcel in) {
        mFirstName = (String) in.readValue(_GuestSignUpInfo.class.getClassLoader());
        mLastName = (String) in.readValue(_GuestSignUpInfo.class.getClassLoader());
        mEmail = (String) in.readValue(_GuestSignUpInfo.class.getClassLoader());
        mPassword = (String) in.readValue(_GuestSignUpInfo.class.getClassLoader());
        mZip = (String) in.readValue(_GuestSignUpInfo.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("first_name")) {
            mFirstName = json.optString("first_name");
        }
        if (!json.isNull("last_name")) {
            mLastName = json.optString("last_name");
        }
        if (!json.isNull("email")) {
            mEmail = json.optString("email");
        }
        if (!json.isNull("password")) {
            mPassword = json.optString("password");
        }
        if (!json.isNull("zip")) {
            mZip = json.optString("zip");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mFirstName != null) {
            json.put("first_name", mFirstName);
        }
        if (mLastName != null) {
            json.put("last_name", mLastName);
        }
        if (mEmail != null) {
            json.put("email", mEmail);
        }
        if (mPassword != null) {
            json.put("password", mPassword);
        }
        if (mZip != null) {
            json.put("zip", mZip);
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
        _GuestSignUpInfo that = (_GuestSignUpInfo) object;
        return Objects.equals(mFirstName, that.mFirstName)
                && Objects.equals(mLastName, that.mLastName)
                && Objects.equals(mEmail, that.mEmail)
                && Objects.equals(mPassword, that.mPassword)
                && Objects.equals(mZip, that.mZip);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mFirstName, mLastName, mEmail, mPassword, mZip);
    }

}
