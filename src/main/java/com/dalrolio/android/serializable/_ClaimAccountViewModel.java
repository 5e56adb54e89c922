package com.dalrolio.android.serializable;

import com.dalrolio.android.model.network.PlatformClaimInfo;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.ui.activities.user.claimaccount.ClaimAccountFragment;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link ClaimAccountViewModel}: its fields, Parcel and JSON forms. Edit ClaimAccountViewModel, not this file.
 */
public abstract class _ClaimAccountViewModel implements Parcelable {

    protected boolean mEmailVerified;
    protected GuestSignUpInfo mGuestSignUpInfo;
    protected boolean mPhoneVerified;
    protected PlatformClaimInfo mPlatformClaimInfo;
    protected boolean mReady;
    protected boolean mRequiresPassword;
    protected ReservationClaimInfo mReservationClaimInfo;
    protected boolean mShowSignUp;
    protected boolean mTermsAccepted;
    protected ClaimAccountFragment mPlatformClaimFragment;
    protected ClaimAccountFragment mReservationClaimFragment;
    protected ClaimAccountViewModel.ClaimType mClaimType;

    protected _ClaimAccountViewModel() {
        super();
    }

    public ClaimAccountFragment getPlatformClaimFragment() {
        return mPlatformClaimFragment;
    }

    public ClaimAccountFragment getReservationClaimFragment() {
        return mReservationClaimFragment;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(mEmailVerified ? 1 : 0);
        parcel.writeValue(mGuestSignUpInfo);
        parcel.writeInt(mPhoneVerified ? 1 : 0);
        parcel.writeValue(mPlatformClaimInfo);
        parcel.writeInt(mReady ? 1 : 0);
        parcel.writeInt(mRequiresPassword ? 1 : 0);
        parcel.writeValue(mReservationClaimInfo);
        parcel.writeInt(mShowSignUp ? 1 : 0);
        parcel.writeInt(mTermsAccepted ? 1 : 0);
        parcel.writeValue(mClaimType);
    }

    public void readFromParcel(Parcel in) {
        mEmailVerified = in.readInt() != 0;
        mGuestSignUpInfo = (GuestSignUpInfo) in.readValue(_ClaimAccountViewModel.class.getClassLoader());
        mPhoneVerified = in.readInt() != 0;
        mPlatformClaimInfo = (PlatformClaimInfo) in.readValue(_ClaimAccountViewModel.class.getClassLoader());
        mReady = in.readInt() != 0;
        mRequiresPassword = in.readInt() != 0;
        mReservationClaimInfo = (ReservationClaimInfo) in.readValue(_ClaimAccountViewModel.class.getClassLoader());
        mShowSignUp = in.readInt() != 0;
        mTermsAccepted = in.readInt() != 0;
        mClaimType = (ClaimAccountViewModel.ClaimType) in.readValue(_ClaimAccountViewModel.class.getClassLoader());
    }

    public void parseFromJson(JSONObject json) throws JSONException {
        mEmailVerified = json.optBoolean("email_verified");
        if (!json.isNull("guest_sign_up_info")) {
            mGuestSignUpInfo = GuestSignUpInfo.CREATOR.parse(json.getJSONObject("guest_sign_up_info"));
        }
        mPhoneVerified = json.optBoolean("phone_verified");
        if (!json.isNull("platform_claim_info")) {
            mPlatformClaimInfo = PlatformClaimInfo.CREATOR.parse(json.getJSONObject("platform_claim_info"));
        }
        mReady = json.optBoolean("ready");
        mRequiresPassword = json.optBoolean("requires_password");
        if (!json.isNull("reservation_claim_info")) {
            mReservationClaimInfo = ReservationClaimInfo.CREATOR.parse(json.getJSONObject("reservation_claim_info"));
        }
        mShowSignUp = json.optBoolean("show_sign_up");
        mTermsAccepted = json.optBoolean("terms_accepted");
        if (!json.isNull("claim_type")) {
            mClaimType = ClaimAccountViewModel.ClaimType.fromApiString(json.getString("claim_type"));
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("email_verified", mEmailVerified);
        if (mGuestSignUpInfo != null) {
            json.put("guest_sign_up_info", mGuestSignUpInfo.writeJSON());
        }
        json.put("phone_verified", mPhoneVerified);
        if (mPlatformClaimInfo != null) {
            json.put("platform_claim_info", mPlatformClaimInfo.writeJSON());
        }
        json.put("ready", mReady);
        json.put("requires_password", mRequiresPassword);
        if (mReservationClaimInfo != null) {
            json.put("reservation_claim_info", mReservationClaimInfo.writeJSON());
        }
        json.put("show_sign_up", mShowSignUp);
        json.put("terms_accepted", mTermsAccepted);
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
        return mEmailVerified == that.mEmailVerified
                && Objects.equals(mGuestSignUpInfo, that.mGuestSignUpInfo)
                && mPhoneVerified == that.mPhoneVerified
                && Objects.equals(mPlatformClaimInfo, that.mPlatformClaimInfo)
                && mReady == that.mReady
                && mRequiresPassword == that.mRequiresPassword
                && Objects.equals(mReservationClaimInfo, that.mReservationClaimInfo)
                && mShowSignUp == that.mShowSignUp
                && mTermsAccepted == that.mTermsAccepted
                && Objects.equals(mClaimType, that.mClaimType);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mEmailVerified, mGuestSignUpInfo, mPhoneVerified, mPlatformClaimInfo, mReady, mRequiresPassword, mReservationClaimInfo, mShowSignUp, mTermsAccepted, mClaimType);
    }

}
