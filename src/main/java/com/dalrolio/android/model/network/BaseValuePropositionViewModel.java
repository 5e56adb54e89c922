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
    protected String mBusinessName;

    protected BaseValuePropositionViewModel() {
        super();
    }

    protected BaseValuePropositionViewModel(String mixpanelScreenName) {
        this();
        mMixpanelScreenName = mixpanelScreenName;
    }

    protected BaseValuePropositionViewModel(int position, String businessName) {
        this();
        mPosition = position;
        mBusinessName = businessName;
    }

    public int getPosition() {
        return mPosition;
    }

    public String getBusinessName() {
        return mBusinessName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(mPosition);
        parcel.writeValue(mMixpanelScreenName);
        parcel.writeValue(mBusinessName);
    }

    public void readFromParcel(Parcel parcelSource) {
        mPosition = parcelSource.readInt();
        mMixpanelScreenName = (String) parcelSource.readValue(String.class.getClassLoader());
        mBusinessName = (String) parcelSource.readValue(String.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        mPosition = json.optInt("position");
        if (!json.isNull("mixpanel_screen_name")) {
            mMixpanelScreenName = json.optString("mixpanel_screen_name");
        }
        if (!json.isNull("business_name")) {
            mBusinessName = json.optString("business_name");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("position", mPosition);
        if (mMixpanelScreenName != null) {
            json.put("mixpanel_screen_name", mMixpanelScreenName);
        }
        if (mBusinessName != null) {
            json.put("business_name", mBusinessName);
        }
        return json;
    }
}
