/*
 * Builds MessageTheBusiness objects from a Parcel, from JSON, or directly from a title, content,
 * button text, phone number and an array of category ids. Outside code can construct it only
 * through the full constructor.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageTheBusiness extends _MessageTheBusiness {

    public static final JsonParser.DualCreator<MessageTheBusiness> CREATOR = new JsonParser.DualCreator<MessageTheBusiness>() {

        @Override
        public MessageTheBusiness[] newArray(int size) {
            return new MessageTheBusiness[size];
        }

        @Override
        public MessageTheBusiness createFromParcel(Parcel in) {
            MessageTheBusiness messageTheBusiness = new MessageTheBusiness();
            messageTheBusiness.readFromParcel(in);
            return messageTheBusiness;
        }

        @Override
        public MessageTheBusiness parse(JSONObject in) throws JSONException {
            MessageTheBusiness messageTheBusiness = new MessageTheBusiness();
            messageTheBusiness.readFromJson(in);
            return messageTheBusiness;
        }

    };

    /**
     * Private, so outside code cannot construct an empty instance. The CREATOR's anonymous class
     * is nested inside this class, so it can still use this constructor before reading in the
     * fields.
     */
    private MessageTheBusiness(){}

    /**
     * Passes all five values to the superclass unchanged; the id array is stored as given, not
     * copied.
     */
    public MessageTheBusiness(String title, String content, String buttonText, String phoneNumber, int[] tippingPointCategoryIds) {
        super(title, content, buttonText, phoneNumber, tippingPointCategoryIds);
    }

}
