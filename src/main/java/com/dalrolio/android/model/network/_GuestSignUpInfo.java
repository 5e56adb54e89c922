package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link GuestSignUpInfo}: its fields, Parcel and JSON forms. Edit GuestSignUpInfo, not this file.
 */
public abstract class _GuestSignUpInfo implements Parcelable {

    protected String mFirstName;
    protected String mLastName;
    protected String mEmail;
    protected String mPhone;
    protected String mPassword;

    protected _GuestSignUpInfo() {
        super();
    }

    protected _GuestSignUpInfo(String firstName, String lastName, String email, String phone, String password) {
        this();
        mFirstName = firstName;
        mLastName = lastName;
        mEmail = email;
        mPhone = phone;
        mPassword = password;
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
        parcel.writeValue(mPhone);
        parcel.writeValue(mPassword);
    }

    public void readFromParcel(Parcel parcelSource) {
        mFirstName = (String) parcelSource.readValue(String.class.getClassLoader());
        mLastName = (String) parcelSource.readValue(String.class.getClassLoader());
        mEmail = (String) parcelSource.readValue(String.class.getClassLoader());
        mPhone = (String) parcelSource.readValue(String.class.getClassLoader());
        mPassword = (String) parcelSource.readValue(String.class.getClassLoader());
    }

    public void parseJson(JSONObject json) throws JSONException {
        if (!json.isNull("first_name")) {
            mFirstName = json.optString("first_name");
        }
        if (!json.isNull("last_name")) {
            mLastName = json.optString("last_name");
        }
        if (!json.isNull("email")) {
            mEmail = json.optString("email");
        }
        if (!json.isNull("phone")) {
            mPhone = json.optString("phone");
        }
        if (!json.isNull("password")) {
            mPassword = json.optString("password");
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
        if (mPhone != null) {
            json.put("phone", mPhone);
        }
        if (mPassword != null) {
            json.put("password", mPassword);
        }
        return json;
    }
}
