package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link BizClaimEmailViewModel}: its fields, Parcel and JSON forms. Edit BizClaimEmailViewModel, not this file.
 */
public abstract class _BizClaimEmailViewModel implements Parcelable {

    protected BizClaimState mState;
    protected boolean mEmailValid;
    protected boolean mEmailSent;
    protected boolean mEmailEditable;
    protected boolean mEmailRequired;

    protected _BizClaimEmailViewModel() {
        super();
    }

    protected _BizClaimEmailViewModel(BizClaimState state, boolean emailValid, boolean emailSent, boolean emailEditable, boolean emailRequired) {
        this();
        mState = state;
        mEmailValid = emailValid;
        mEmailSent = emailSent;
        mEmailEditable = emailEditable;
        mEmailRequired = emailRequired;
    }

    public BizClaimState getState() {
        return mState;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mState);
        parcel.writeInt(mEmailValid ? 1 : 0);
        parcel.writeInt(mEmailSent ? 1 : 0);
        parcel.writeInt(mEmailEditable ? 1 : 0);
        parcel.writeInt(mEmailRequired ? 1 : 0);
    }

    public void readFromParcel(Parcel source) {
        mState = (BizClaimState) source.readValue(BizClaimState.class.getClassLoader());
        mEmailValid = source.readInt() != 0;
        mEmailSent = source.readInt() != 0;
        mEmailEditable = source.readInt() != 0;
        mEmailRequired = source.readInt() != 0;
    }

    public void readFromJson(JSONObject json) throws JSONException {
        mEmailValid = json.optBoolean("email_valid");
        mEmailSent = json.optBoolean("email_sent");
        mEmailEditable = json.optBoolean("email_editable");
        mEmailRequired = json.optBoolean("email_required");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("email_valid", mEmailValid);
        json.put("email_sent", mEmailSent);
        json.put("email_editable", mEmailEditable);
        json.put("email_required", mEmailRequired);
        return json;
    }
}
