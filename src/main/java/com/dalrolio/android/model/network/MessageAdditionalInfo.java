/*
 * Holds an id and value pair that can be read from a Parcel or from JSON, and written back to JSON
 * by toJson. The value can be changed with setValue before the object is serialized.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageAdditionalInfo extends _MessageAdditionalInfo {

    public static final JsonParser.DualCreator<MessageAdditionalInfo> CREATOR = new JsonParser.DualCreator<MessageAdditionalInfo>() {

        @Override
        public MessageAdditionalInfo[] newArray(int size) {
            return new MessageAdditionalInfo[size];
        }

        @Override
        public MessageAdditionalInfo createFromParcel(Parcel in) {
            MessageAdditionalInfo messageAdditionalInfo = new MessageAdditionalInfo();
            messageAdditionalInfo.readFromParcel(in);
            return messageAdditionalInfo;
        }

        @Override
        public MessageAdditionalInfo parse(JSONObject in) throws JSONException {
            MessageAdditionalInfo messageAdditionalInfo = new MessageAdditionalInfo();
            messageAdditionalInfo.readFromJson(in);
            return messageAdditionalInfo;
        }

    };

    /**
     * Writes only the fields that are non-null. For example, id "a" with a null value gives
     * {"id":"a"}, and if both are null the result is an empty object.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject result = new JSONObject();
        if (id != null) {
            result.put("id", id);
        }
        if (value != null) {
            result.put("value", value);
        }
        return result;
    }

    /**
     * Changes the value that a later toJson call writes out.
     */
    public void setValue(String value) {
        this.value = value;
    }

}
