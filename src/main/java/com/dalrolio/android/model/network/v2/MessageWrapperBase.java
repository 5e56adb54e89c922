package com.dalrolio.android.model.network.v2;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link MessageWrapper}: its fields, Parcel and JSON forms. Edit MessageWrapper, not this file.
 */
public abstract class MessageWrapperBase implements Parcelable {

    protected MessageWrapper.MessageWrapper.MessageType messageType;

    protected MessageWrapperBase() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(messageType);
    }

    public void readFromParcel(Parcel source) {
        messageType = (MessageWrapper.MessageWrapper.MessageType) source.readValue(MessageWrapper.MessageWrapper.MessageType.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        return json;
    }
}
