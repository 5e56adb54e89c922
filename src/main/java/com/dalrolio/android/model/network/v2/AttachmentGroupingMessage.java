package com.dalrolio.android.model.network.v2;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A group of attachments sent together, shown by its fallback text.
 */
public class AttachmentGroupingMessage implements MessageContent {
    public static final JsonParser.DualCreator<AttachmentGroupingMessage> CREATOR = new JsonParser.DualCreator<AttachmentGroupingMessage>() {
        @Override
        public AttachmentGroupingMessage createFromParcel(Parcel in) {
            return new AttachmentGroupingMessage(in.readString());
        }

        @Override
        public AttachmentGroupingMessage parse(JSONObject in) throws JSONException {
            return new AttachmentGroupingMessage(in.isNull("fallback_text") ? "" : in.getString("fallback_text"));
        }

        @Override
        public AttachmentGroupingMessage[] newArray(int size) {
            return new AttachmentGroupingMessage[size];
        }
    };

    private final String text;

    public AttachmentGroupingMessage(String text) {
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
