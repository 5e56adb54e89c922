package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link ClaimAccountViewModel}: its fields, Parcel and JSON forms. Edit ClaimAccountViewModel, not this file.
 */
public abstract class _ClaimAccountViewModel implements Parcelable {

    protected String mClaimType;
    protected boolean mEmailVerified;
    protected String mGuestSignUpInfo;
    protected boolean mPhoneVerified;
    protected String mPlatformClaimInfo;
    protected boolean mReady;
    protected String mRequiresPassword;
    protected String mReservationClaimInfo;
    protected boolean mShowSignUp;
    protected boolean mTermsAccepted;
    protected String mPlatformClaimFragment;
    protected String mReservationClaimFragment;

    protected _ClaimAccountViewModel() {
        super();
    }

    public String getPlatformClaimFragment() {
        return mPlatformClaimFragment;
    }

    public String getReservationClaimFragment() {
        return mReservationClaimFragment;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mClaimType);
        parcel.writeInt(mEmailVerified ? 1 : 0);
        parcel.writeValue(mGuestSignUpInfo);
        parcel.writeInt(mPhoneVerified ? 1 : 0);
        parcel.writeValue(mPlatformClaimInfo);
        parcel.writeInt(mReady ? 1 : 0);
        parcel.writeValue(mRequiresPassword);
        parcel.writeValue(mReservationClaimInfo);
        parcel.writeInt(mShowSignUp ? 1 : 0);
        parcel.writeInt(mTermsAccepted ? 1 : 0);
        parcel.writeValue(mPlatformClaimFragment);
        parcel.writeValue(mReservationClaimFragment);
    }

    public void readFromParcel(Parcel source) {
        mClaimType = (String) source.readValue(_ClaimAccountViewModel.class.getClassLoader());
        mEmailVerified = source.readInt() != 0;
        mGuestSignUpInfo = (String) source.readValue(_ClaimAccountViewModel.class.getClassLoader());
        mPhoneVerified = source.readInt() != 0;
        mPlatformClaimInfo = (String) source.readValue(_ClaimAccountViewModel.class.getClassLoader());
        mReady = source.readInt() != 0;
        mRequiresPassword = (String) source.readValue(_ClaimAccountViewModel.class.getClassLoader());
        mReservationClaimInfo = (String) source.readValue(_ClaimAccountViewModel.class.getClassLoader());
        mShowSignUp = source.readInt() != 0;
        mTermsAccepted = source.readInt() != 0;
        mPlatformClaimFragment = (String) source.readValue(_ClaimAccountViewModel.class.getClassLoader());
        mReservationClaimFragment = (String) source.readValue(_ClaimAccountViewModel.class.getClassLoader());
    }

    public void parseFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("claim_type")) {
            mClaimType = json.optString("claim_type");
        }
        mEmailVerified = json.optBoolean("email_verified");
        if (!json.isNull("guest_sign_up_info")) {
            mGuestSignUpInfo = json.optString("guest_sign_up_info");
        }
        mPhoneVerified = json.optBoolean("phone_verified");
        if (!json.isNull("platform_claim_info")) {
            mPlatformClaimInfo = json.optString("platform_claim_info");
        }
        mReady = json.optBoolean("ready");
        if (!json.isNull("requires_password")) {
            mRequiresPassword = json.optString("requires_password");
        }
        if (!json.isNull("reservation_claim_info")) {
            mReservationClaimInfo = json.optString("reservation_claim_info");
        }
        mShowSignUp = json.optBoolean("show_sign_up");
        mTermsAccepted = json.optBoolean("terms_accepted");
        if (!json.isNull("platform_claim_fragment")) {
            mPlatformClaimFragment = json.optString("platform_claim_fragment");
        }
        if (!json.isNull("reservation_claim_fragment")) {
            mReservationClaimFragment = json.optString("reservation_claim_fragment");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mClaimType != null) {
            json.put("claim_type", mClaimType);
        }
        json.put("email_verified", mEmailVerified);
        if (mGuestSignUpInfo != null) {
            json.put("guest_sign_up_info", mGuestSignUpInfo);
        }
        json.put("phone_verified", mPhoneVerified);
        if (mPlatformClaimInfo != null) {
            json.put("platform_claim_info", mPlatformClaimInfo);
        }
        json.put("ready", mReady);
        if (mRequiresPassword != null) {
            json.put("requires_password", mRequiresPassword);
        }
        if (mReservationClaimInfo != null) {
            json.put("reservation_claim_info", mReservationClaimInfo);
        }
        json.put("show_sign_up", mShowSignUp);
        json.put("terms_accepted", mTermsAccepted);
        if (mPlatformClaimFragment != null) {
            json.put("platform_claim_fragment", mPlatformClaimFragment);
        }
        if (mReservationClaimFragment != null) {
            json.put("reservation_claim_fragment", mReservationClaimFragment);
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
        _ClaimAccountViewModel that = (_ClaimAccountViewModel) object;
        return Objects.equals(mClaimType, that.mClaimType)
                && mEmailVerified == that.mEmailVerified
                && Objects.equals(mGuestSignUpInfo, that.mGuestSignUpInfo)
                && mPhoneVerified == that.mPhoneVerified
                && Objects.equals(mPlatformClaimInfo, that.mPlatformClaimInfo)
                && mReady == that.mReady
                && Objects.equals(mRequiresPassword, that.mRequiresPassword)
                && Objects.equals(mReservationClaimInfo, that.mReservationClaimInfo)
                && mShowSignUp == that.mShowSignUp
                && mTermsAccepted == that.mTermsAccepted
                && Objects.equals(mPlatformClaimFragment, that.mPlatformClaimFragment)
                && Objects.equals(mReservationClaimFragment, that.mReservationClaimFragment);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mClaimType, mEmailVerified, mGuestSignUpInfo, mPhoneVerified, mPlatformClaimInfo, mReady, mRequiresPassword, mReservationClaimInfo, mShowSignUp, mTermsAccepted, mPlatformClaimFragment, mReservationClaimFragment);
    }

}
