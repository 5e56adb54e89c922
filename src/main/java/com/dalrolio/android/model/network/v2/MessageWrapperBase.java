package com.dalrolio.android.model.network.v2;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link MessageWrapper}: its fields, Parcel forms. Edit MessageWrapper, not this file.
 */
public abstract class MessageWrapperBase implements Parcelable {

    protected MessageWrapper.MessageType messageType;

    protected MessageWrapperBase() {
        super();
    }

    public MessageWrapper.MessageType getMessageType() {
        return messageType;
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("message_type")) {
            messageType = MessageWrapper.MessageType.fromApiString(json.optString("message_type"));
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (messageType != null) {
            json.put("message_type", messageType.apiString);
        }
        return json;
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
        messageType = (MessageWrapper.MessageType) source.readValue(MessageWrapperBase.class.getClassLoader());
    }
}
