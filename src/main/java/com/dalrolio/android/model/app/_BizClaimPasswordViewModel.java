package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link BizClaimPasswordViewModel}: its fields, Parcel and JSON forms. Edit BizClaimPasswordViewModel, not this file.
 */
public abstract class _BizClaimPasswordViewModel implements Parcelable {

    protected BizClaimState mState;
    protected boolean mPasswordValid;
    protected String mEmail;
    protected boolean mPasswordVisible;
    protected boolean mLoading;
    protected boolean mSubmitEnabled;
    protected String mPassword;
    protected boolean mError;
    protected boolean mFinished;

    protected _BizClaimPasswordViewModel() {
        super();
    }

    protected _BizClaimPasswordViewModel(BizClaimState state, String email, String password, boolean passwordValid, boolean passwordVisible, boolean loading, boolean submitEnabled, boolean error, boolean finished) {
        this();
        mState = state;
        mEmail = email;
        mPassword = password;
        mPasswordValid = passwordValid;
        mPasswordVisible = passwordVisible;
        mLoading = loading;
        mSubmitEnabled = submitEnabled;
        mError = error;
        mFinished = finished;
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
        parcel.writeInt(mPasswordValid ? 1 : 0);
        parcel.writeValue(mEmail);
        parcel.writeInt(mPasswordVisible ? 1 : 0);
        parcel.writeInt(mLoading ? 1 : 0);
        parcel.writeInt(mSubmitEnabled ? 1 : 0);
        parcel.writeValue(mPassword);
        parcel.writeInt(mError ? 1 : 0);
        parcel.writeInt(mFinished ? 1 : 0);
    }

    public void readFromParcel(Parcel source) {
        mState = (BizClaimState) source.readValue(BizClaimState.class.getClassLoader());
        mPasswordValid = source.readInt() != 0;
        mEmail = (String) source.readValue(String.class.getClassLoader());
        mPasswordVisible = source.readInt() != 0;
        mLoading = source.readInt() != 0;
        mSubmitEnabled = source.readInt() != 0;
        mPassword = (String) source.readValue(String.class.getClassLoader());
        mError = source.readInt() != 0;
        mFinished = source.readInt() != 0;
    }

    public void readFromJson(JSONObject json) throws JSONException {
        mPasswordValid = json.optBoolean("password_valid");
        if (!json.isNull("email")) {
            mEmail = json.optString("email");
        }
        mPasswordVisible = json.optBoolean("password_visible");
        mLoading = json.optBoolean("loading");
        mSubmitEnabled = json.optBoolean("submit_enabled");
        if (!json.isNull("password")) {
            mPassword = json.optString("password");
        }
        mError = json.optBoolean("error");
        mFinished = json.optBoolean("finished");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("password_valid", mPasswordValid);
        if (mEmail != null) {
            json.put("email", mEmail);
        }
        json.put("password_visible", mPasswordVisible);
        json.put("loading", mLoading);
        json.put("submit_enabled", mSubmitEnabled);
        if (mPassword != null) {
            json.put("password", mPassword);
        }
        json.put("error", mError);
        json.put("finished", mFinished);
        return json;
    }
}
