package com.dalrolio.android.model.network.v2;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A confirmed appointment, shown by its fallback text.
 */
public class AppointmentConfirmationMessage implements MessageContent {
    public static final JsonParser.DualCreator<AppointmentConfirmationMessage> CREATOR = new JsonParser.DualCreator<AppointmentConfirmationMessage>() {
        @Override
        public AppointmentConfirmationMessage createFromParcel(Parcel in) {
            return new AppointmentConfirmationMessage(in.readString());
        }

        @Override
        public AppointmentConfirmationMessage parse(JSONObject in) throws JSONException {
            return new AppointmentConfirmationMessage(in.isNull("fallback_text") ? "" : in.getString("fallback_text"));
        }

        @Override
        public AppointmentConfirmationMessage[] newArray(int size) {
            return new AppointmentConfirmationMessage[size];
        }
    };

    private final String text;

    public AppointmentConfirmationMessage(String text) {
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
