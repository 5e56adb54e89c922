/*
 * Builds Message objects from either an Android Parcel or a JSON object. Each path creates an
 * empty instance and lets the superclass read methods fill in its fields.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class Message extends _Message {

    /**
     * Android finds this creator by the field name CREATOR when unparcelling, so the field has to
     * stay public and static.
     */
    public static final JsonParser.DualCreator<Message> CREATOR = new JsonParser.DualCreator<Message>() {

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }

        @Override
        public Message createFromParcel(Parcel in) {
            Message message = new Message();
            message.readFromParcel(in);
            return message;
        }

        @Override
        public Message parse(JSONObject in) throws JSONException {
            Message message = new Message();
            message.readFromJson(in);
            return message;
        }

    };
}
