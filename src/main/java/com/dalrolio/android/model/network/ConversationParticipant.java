package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A person taking part in something shared, such as a collection: their id and name.
 */
public class ConversationParticipant implements Parcelable {

    public static final JsonParser.DualCreator<ConversationParticipant> CREATOR = new JsonParser.DualCreator<ConversationParticipant>() {
        @Override
        public ConversationParticipant parse(JSONObject in) throws JSONException {
            return new ConversationParticipant(in.isNull("id") ? null : in.optString("id"), in.isNull("name") ? null : in.optString("name"));
        }

        @Override
        public ConversationParticipant createFromParcel(Parcel in) {
            return new ConversationParticipant(in.readString(), in.readString());
        }

        @Override
        public ConversationParticipant[] newArray(int size) {
            return new ConversationParticipant[size];
        }
    };

    private final String id;
    private final String name;

    public ConversationParticipant(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    /** The participant's name as shown. */
    public String getDisplayName() {
        return name;
    }

    public JSONObject writeJSON() throws JSONException {
        return new JSONObject().putOpt("id", id).putOpt("name", name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(id);
        out.writeString(name);
    }
}
