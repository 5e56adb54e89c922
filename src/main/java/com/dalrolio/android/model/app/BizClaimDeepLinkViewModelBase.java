package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link BizClaimDeepLinkViewModel}: its fields, Parcel and JSON forms. Edit BizClaimDeepLinkViewModel, not this file.
 */
public abstract class BizClaimDeepLinkViewModelBase implements Parcelable {

    protected BizClaimDeepLinkViewModel.DeepLinkType mDeepLinkType;
    protected String mLongLivedToken;
    protected String mAuthCode;
    protected String mEncBusinessId;
    protected String mFirstName;
    protected String mLastName;
    protected String mPhoneData;
    protected String mPrimaryValue;
    protected String mSecondaryValue;

    protected BizClaimDeepLinkViewModelBase() {
        super();
    }

    protected BizClaimDeepLinkViewModelBase(BizClaimDeepLinkViewModel.DeepLinkType deepLinkType, String longLivedToken, String authCode, String encBusinessId, String firstName, String lastName, String phoneData) {
        this();
        mDeepLinkType = deepLinkType;
        mLongLivedToken = longLivedToken;
        mAuthCode = authCode;
        mEncBusinessId = encBusinessId;
        mFirstName = firstName;
        mLastName = lastName;
        mPhoneData = phoneData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeSerializable(mDeepLinkType);
        parcel.writeValue(mLongLivedToken);
        parcel.writeValue(mAuthCode);
        parcel.writeValue(mEncBusinessId);
        parcel.writeValue(mFirstName);
        parcel.writeValue(mLastName);
        parcel.writeValue(mPhoneData);
        parcel.writeValue(mPrimaryValue);
        parcel.writeValue(mSecondaryValue);
    }

    public void readFromParcel(Parcel source) {
        mDeepLinkType = (BizClaimDeepLinkViewModel.DeepLinkType) source.readSerializable();
        mLongLivedToken = (String) source.readValue(String.class.getClassLoader());
        mAuthCode = (String) source.readValue(String.class.getClassLoader());
        mEncBusinessId = (String) source.readValue(String.class.getClassLoader());
        mFirstName = (String) source.readValue(String.class.getClassLoader());
        mLastName = (String) source.readValue(String.class.getClassLoader());
        mPhoneData = (String) source.readValue(String.class.getClassLoader());
        mPrimaryValue = (String) source.readValue(String.class.getClassLoader());
        mSecondaryValue = (String) source.readValue(String.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("long_lived_token")) {
            mLongLivedToken = json.optString("long_lived_token");
        }
        if (!json.isNull("auth_code")) {
            mAuthCode = json.optString("auth_code");
        }
        if (!json.isNull("enc_business_id")) {
            mEncBusinessId = json.optString("enc_business_id");
        }
        if (!json.isNull("first_name")) {
            mFirstName = json.optString("first_name");
        }
        if (!json.isNull("last_name")) {
            mLastName = json.optString("last_name");
        }
        if (!json.isNull("phone_data")) {
            mPhoneData = json.optString("phone_data");
        }
        if (!json.isNull("primary_value")) {
            mPrimaryValue = json.optString("primary_value");
        }
        if (!json.isNull("secondary_value")) {
            mSecondaryValue = json.optString("secondary_value");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mLongLivedToken != null) {
            json.put("long_lived_token", mLongLivedToken);
        }
        if (mAuthCode != null) {
            json.put("auth_code", mAuthCode);
        }
        if (mEncBusinessId != null) {
            json.put("enc_business_id", mEncBusinessId);
        }
        if (mFirstName != null) {
            json.put("first_name", mFirstName);
        }
        if (mLastName != null) {
            json.put("last_name", mLastName);
        }
        if (mPhoneData != null) {
            json.put("phone_data", mPhoneData);
        }
        if (mPrimaryValue != null) {
            json.put("primary_value", mPrimaryValue);
        }
        if (mSecondaryValue != null) {
            json.put("secondary_value", mSecondaryValue);
        }
        return json;
    }
}
