package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link ValuePropositionViewModel}: its fields, Parcel and JSON forms. Edit ValuePropositionViewModel, not this file.
 */
public abstract class BaseValuePropositionViewModel implements Parcelable {

    protected int mPosition;
    protected String mMixpanelScreenName;

    protected BaseValuePropositionViewModel() {
        super();
    }

    protected BaseValuePropositionViewModel(String mixpanelScreenName) {
        this();
        mMixpanelScreenName = mixpanelScreenName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(mPosition);
        parcel.writeValue(mMixpanelScreenName);
    }

    public void readFromParcel(Parcel parcelSource) {
        mPosition = parcelSource.readInt();
        mMixpanelScreenName = (String) parcelSource.readValue(String.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        mPosition = json.optInt("position");
        if (!json.isNull("mixpanel_screen_name")) {
            mMixpanelScreenName = json.optString("mixpanel_screen_name");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("position", mPosition);
        if (mMixpanelScreenName != null) {
            json.put("mixpanel_screen_name", mMixpanelScreenName);
        }
        return json;
    }
}
