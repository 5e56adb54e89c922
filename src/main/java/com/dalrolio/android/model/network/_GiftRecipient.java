package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link GiftRecipient}: its fields, Parcel and JSON forms. Edit GiftRecipient, not this file.
 */
public abstract class _GiftRecipient implements Parcelable {

    protected String mFirstName;
    protected String mLastName;
    protected String mPhone;
    protected String mEmail;

    protected _GiftRecipient() {
        super();
    }

    protected _GiftRecipient(String firstName, String lastName, String phone, String email) {
        this();
        mFirstName = firstName;
        mLastName = lastName;
        mPhone = phone;
        mEmail = email;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mFirstName);
        parcel.writeValue(mLastName);
        parcel.writeValue(mPhone);
        parcel.writeValue(mEmail);
    }

    public void readFromParcel(Parcel parcelSource) {
        mFirstName = (String) parcelSource.readValue(String.class.getClassLoader());
        mLastName = (String) parcelSource.readValue(String.class.getClassLoader());
        mPhone = (String) parcelSource.readValue(String.class.getClassLoader());
        mEmail = (String) parcelSource.readValue(String.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("first_name")) {
            mFirstName = json.optString("first_name");
        }
        if (!json.isNull("last_name")) {
            mLastName = json.optString("last_name");
        }
        if (!json.isNull("phone")) {
            mPhone = json.optString("phone");
        }
        if (!json.isNull("email")) {
            mEmail = json.optString("email");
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
        if (mPhone != null) {
            json.put("phone", mPhone);
        }
        if (mEmail != null) {
            json.put("email", mEmail);
        }
        return json;
    }
}
