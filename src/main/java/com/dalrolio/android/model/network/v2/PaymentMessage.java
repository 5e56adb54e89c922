package com.dalrolio.android.model.network.v2;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A payment made in the conversation, shown by its fallback text.
 */
public class PaymentMessage implements MessageContent {
    public static final JsonParser.DualCreator<PaymentMessage> CREATOR = new JsonParser.DualCreator<PaymentMessage>() {
        @Override
        public PaymentMessage createFromParcel(Parcel in) {
            return new PaymentMessage(in.readString());
        }

        @Override
        public PaymentMessage parse(JSONObject in) throws JSONException {
            return new PaymentMessage(in.isNull("fallback_text") ? "" : in.getString("fallback_text"));
        }

        @Override
        public PaymentMessage[] newArray(int size) {
            return new PaymentMessage[size];
        }
    };

    private final String text;

    public PaymentMessage(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(text);
    }
}
