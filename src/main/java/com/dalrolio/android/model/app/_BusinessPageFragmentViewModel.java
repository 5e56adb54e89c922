package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link BusinessPageFragmentViewModel}: its fields, Parcel and JSON forms. Edit BusinessPageFragmentViewModel, not this file.
 */
public abstract class _BusinessPageFragmentViewModel implements Parcelable {

    protected String mNewText;
    protected boolean mLoaded;
    protected boolean mVisible;
    protected boolean mEnabled;
    protected BizClaimState mState;

    protected _BusinessPageFragmentViewModel() {
        super();
    }

    protected _BusinessPageFragmentViewModel(BizClaimState state, String newText, boolean loaded, boolean visible, boolean enabled) {
        this();
        mState = state;
        mNewText = newText;
        mLoaded = loaded;
        mVisible = visible;
        mEnabled = enabled;
    }

    public String getNewText() {
        return mNewText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mNewText);
        parcel.writeInt(mLoaded ? 1 : 0);
        parcel.writeInt(mVisible ? 1 : 0);
        parcel.writeInt(mEnabled ? 1 : 0);
        parcel.writeParcelable(mState, 0);
    }

    public void readFromParcel(Parcel source) {
        mNewText = (String) source.readValue(String.class.getClassLoader());
        mLoaded = source.readInt() != 0;
        mVisible = source.readInt() != 0;
        mEnabled = source.readInt() != 0;
        mState = source.readParcelable(BizClaimState.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        mLoaded = json.optBoolean("loaded");
        mVisible = json.optBoolean("visible");
        mEnabled = json.optBoolean("enabled");
        if (!json.isNull("state")) {
            mState = BizClaimState.CREATOR.parse(json.getJSONObject("state"));
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("loaded", mLoaded);
        json.put("visible", mVisible);
        json.put("enabled", mEnabled);
        if (mState != null) {
            json.put("state", mState.writeJSON());
        }
        return json;
    }
}
