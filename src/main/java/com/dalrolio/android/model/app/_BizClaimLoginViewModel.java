package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link BizClaimLoginViewModel}: its fields, Parcel and JSON forms. Edit BizClaimLoginViewModel, not this file.
 */
public abstract class _BizClaimLoginViewModel implements Parcelable {

    protected BizClaimState mState;
    protected String mEmail;
    protected boolean mLoginEnabled;
    protected boolean mPasswordVisible;
    protected String mPassword;
    protected boolean mLoading;
    protected boolean mError;

    protected _BizClaimLoginViewModel() {
        super();
    }

    protected _BizClaimLoginViewModel(BizClaimState state, String email, String password, boolean loginEnabled, boolean passwordVisible, boolean loading, boolean error) {
        this();
        mState = state;
        mEmail = email;
        mPassword = password;
        mLoginEnabled = loginEnabled;
        mPasswordVisible = passwordVisible;
        mLoading = loading;
        mError = error;
    }

    public String getEmail() {
        return mEmail;
    }

    public String getPassword() {
        return mPassword;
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
        parcel.writeValue(mEmail);
        parcel.writeInt(mLoginEnabled ? 1 : 0);
        parcel.writeInt(mPasswordVisible ? 1 : 0);
        parcel.writeValue(mPassword);
        parcel.writeInt(mLoading ? 1 : 0);
        parcel.writeInt(mError ? 1 : 0);
    }

    public void readFromParcel(Parcel source) {
        mState = (BizClaimState) source.readValue(BizClaimState.class.getClassLoader());
        mEmail = (String) source.readValue(String.class.getClassLoader());
        mLoginEnabled = source.readInt() != 0;
        mPasswordVisible = source.readInt() != 0;
        mPassword = (String) source.readValue(String.class.getClassLoader());
        mLoading = source.readInt() != 0;
        mError = source.readInt() != 0;
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("email")) {
            mEmail = json.optString("email");
        }
        mLoginEnabled = json.optBoolean("login_enabled");
        mPasswordVisible = json.optBoolean("password_visible");
        if (!json.isNull("password")) {
            mPassword = json.optString("password");
        }
        mLoading = json.optBoolean("loading");
        mError = json.optBoolean("error");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mEmail != null) {
            json.put("email", mEmail);
        }
        json.put("login_enabled", mLoginEnabled);
        json.put("password_visible", mPasswordVisible);
        if (mPassword != null) {
            json.put("password", mPassword);
        }
        json.put("loading", mLoading);
        json.put("error", mError);
        return json;
    }
}
