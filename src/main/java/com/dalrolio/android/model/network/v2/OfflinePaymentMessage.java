package com.dalrolio.android.model.network.v2;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A payment made outside the app, shown by its fallback text.
 */
public class OfflinePaymentMessage implements MessageContent {
    public static final JsonParser.DualCreator<OfflinePaymentMessage> CREATOR = new JsonParser.DualCreator<OfflinePaymentMessage>() {
        @Override
        public OfflinePaymentMessage createFromParcel(Parcel in) {
            return new OfflinePaymentMessage(in.readString());
        }

        @Override
        public OfflinePaymentMessage parse(JSONObject in) throws JSONException {
            return new OfflinePaymentMessage(in.isNull("fallback_text") ? "" : in.getString("fallback_text"));
        }

        @Override
        public OfflinePaymentMessage[] newArray(int size) {
            return new OfflinePaymentMessage[size];
        }
    };

    private final String text;

    public OfflinePaymentMessage(String text) {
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
