package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link BizClaimVerificationEmailViewModel}: its fields, Parcel and JSON forms. Edit BizClaimVerificationEmailViewModel, not this file.
 */
public abstract class _BizClaimVerificationEmailViewModel implements Parcelable {

    protected BizClaimState mState;

    protected _BizClaimVerificationEmailViewModel() {
        super();
    }

    protected _BizClaimVerificationEmailViewModel(BizClaimState state) {
        this();
        mState = state;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(mState, 0);
    }

    public void readFromParcel(Parcel source) {
        mState = source.readParcelable(BizClaimState.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("state")) {
            mState = BizClaimState.CREATOR.parse(json.getJSONObject("state"));
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mState != null) {
            json.put("state", mState.writeJSON());
        }
        return json;
    }
}
