package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link QuestionOrAnswerDeeplinkViewModel}: its fields, Parcel and JSON forms. Edit QuestionOrAnswerDeeplinkViewModel, not this file.
 */
public abstract class _QuestionOrAnswerDeeplinkViewModel implements Parcelable {

    protected boolean mIsValid;

    protected _QuestionOrAnswerDeeplinkViewModel() {
        super();
    }

    public boolean isValid() {
        return mIsValid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(mIsValid ? 1 : 0);
    }

    public void readFromParcel(Parcel source) {
        mIsValid = source.readInt() != 0;
    }

    public void readFromJson(JSONObject json) throws JSONException {
        mIsValid = json.optBoolean("is_valid");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("is_valid", mIsValid);
        return json;
    }
}
