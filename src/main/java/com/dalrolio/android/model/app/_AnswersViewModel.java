package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link AnswersViewModel}: its fields, Parcel and JSON forms. Edit AnswersViewModel, not this file.
 */
public abstract class _AnswersViewModel implements Parcelable {

    protected String mViewState;

    protected _AnswersViewModel() {
        super();
    }

    public String getViewState() {
        return mViewState;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mViewState);
    }

    public void readFromParcel(Parcel source) {
        mViewState = (String) source.readValue(String.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("view_state")) {
            mViewState = json.optString("view_state");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mViewState != null) {
            json.put("view_state", mViewState);
        }
        return json;
    }
}
