package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link Conversation}: its fields, Parcel and JSON forms. Edit Conversation, not this file.
 */
public abstract class _Conversation implements Parcelable {

    protected String messages;
    protected String otherUser;
    protected boolean read;
    protected String id;
    protected String participants;

    protected _Conversation() {
        super();
    }

    public String getId() {
        return id;
    }

    public String getParticipants() {
        return participants;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(messages);
        parcel.writeValue(otherUser);
        parcel.writeInt(read ? 1 : 0);
        parcel.writeValue(id);
        parcel.writeValue(participants);
    }

    public void readFromParcel(Parcel source) {
        messages = (String) source.readValue(_Conversation.class.getClassLoader());
        otherUser = (String) source.readValue(_Conversation.class.getClassLoader());
        read = source.readInt() != 0;
        id = (String) source.readValue(_Conversation.class.getClassLoader());
        participants = (String) source.readValue(_Conversation.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("messages")) {
            messages = json.optString("messages");
        }
        if (!json.isNull("other_user")) {
            otherUser = json.optString("other_user");
        }
        read = json.optBoolean("read");
        if (!json.isNull("id")) {
            id = json.optString("id");
        }
        if (!json.isNull("participants")) {
            participants = json.optString("participants");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (messages != null) {
            json.put("messages", messages);
        }
        if (otherUser != null) {
            json.put("other_user", otherUser);
        }
        json.put("read", read);
        if (id != null) {
            json.put("id", id);
        }
        if (participants != null) {
            json.put("participants", participants);
        }
        return json;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null || object.getClass() != getClass()) {
            return false;
        }
        _Conversation that = (_Conversation) object;
        return Objects.equals(messages, that.messages)
                && Objects.equals(otherUser, that.otherUser)
                && read == that.read
                && Objects.equals(id, that.id)
                && Objects.equals(participants, that.participants);
    }

    @Override
    public int hashCode() {
        return Objects.hash(messages, otherUser, read, id, participants);
    }

}
