package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link ClaimInfoResponse}: its fields, Parcel and JSON forms. Edit ClaimInfoResponse, not this file.
 */
public abstract class _ClaimInfoResponse implements Parcelable {

    protected boolean mIsClaimable;
    protected boolean mHasCallVerification;
    protected boolean mHasSmsVerification;

    protected _ClaimInfoResponse() {
        super();
    }

    protected _ClaimInfoResponse(boolean isClaimable, boolean hasCallVerification, boolean hasSmsVerification) {
        this();
        mIsClaimable = isClaimable;
        mHasCallVerification = hasCallVerification;
        mHasSmsVerification = hasSmsVerification;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(mIsClaimable ? 1 : 0);
        parcel.writeInt(mHasCallVerification ? 1 : 0);
        parcel.writeInt(mHasSmsVerification ? 1 : 0);
    }

    public void populateFromParcel(Parcel source) {
        mIsClaimable = source.readInt() != 0;
        mHasCallVerification = source.readInt() != 0;
        mHasSmsVerification = source.readInt() != 0;
    }

    public void populateFromJson(JSONObject json) throws JSONException {
        mIsClaimable = json.optBoolean("is_claimable");
        mHasCallVerification = json.optBoolean("has_call_verification");
        mHasSmsVerification = json.optBoolean("has_sms_verification");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("is_claimable", mIsClaimable);
        json.put("has_call_verification", mHasCallVerification);
        json.put("has_sms_verification", mHasSmsVerification);
        return json;
    }
}
