package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link BizClaimVerificationViewModel}: its fields, Parcel and JSON forms. Edit BizClaimVerificationViewModel, not this file.
 */
public abstract class _BizClaimVerificationViewModel implements Parcelable {

    protected String mBusinessId;
    protected BizClaimState mState;

    protected _BizClaimVerificationViewModel() {
        super();
    }

    protected _BizClaimVerificationViewModel(String businessId, BizClaimState state) {
        this();
        mBusinessId = businessId;
        mState = state;
    }

    public BizClaimState getState() {
        return mState;
    }

    public String getBusinessId() {
        return mBusinessId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mBusinessId);
        parcel.writeValue(mState);
    }

    public void readFromParcel(Parcel source) {
        mBusinessId = (String) source.readValue(String.class.getClassLoader());
        mState = (BizClaimState) source.readValue(BizClaimState.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        return json;
    }
}
