package com.dalrolio.android.serializable;

import com.dalrolio.android.model.network.ConversationMessage;
import com.dalrolio.android.model.network.UserTiny;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.parcelgen.JsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link Conversation}: its fields, Parcel and JSON forms. Edit Conversation, not this file.
 */
public abstract class _Conversation implements Parcelable {

    protected List<ConversationMessage> messages;
    protected boolean read;
    protected String id;
    protected List<UserTiny> participants;
    protected Identifiable2 otherUser;

    protected _Conversation() {
        super();
    }

    public String getId() {
        return id;
    }

    public List<UserTiny> getParticipants() {
        return participants;
    }

    public List<ConversationMessage> getMessages() {
        return messages;
    }

    public boolean isRead() {
        return read;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(messages);
        parcel.writeInt(read ? 1 : 0);
        parcel.writeValue(id);
        parcel.writeValue(participants);
        parcel.writeValue(otherUser);
    }

    public void readFromParcel(Parcel in) {
        messages = (List<ConversationMessage>) in.readValue(_Conversation.class.getClassLoader());
        read = in.readInt() != 0;
        id = (String) in.readValue(_Conversation.class.getClassLoader());
        participants = (List<UserTiny>) in.readValue(_Conversation.class.getClassLoader());
        otherUser = (Identifiable2) in.readValue(_Conversation.class.getClassLoader());
    }

    public void readFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("messages")) {
            messages = JsonUtil.parseJsonList(json.getJSONArray("messages"), ConversationMessage.CREATOR);
        } else {
            messages = new ArrayList<ConversationMessage>();
        }
        read = json.optBoolean("read");
        if (!json.isNull("id")) {
            id = json.optString("id");
        }
        if (!json.isNull("participants")) {
            participants = JsonUtil.parseJsonList(json.getJSONArray("participants"), UserTiny.CREATOR);
        } else {
            participants = new ArrayList<UserTiny>();
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (messages != null) {
            JSONArray array = new JSONArray();
            for (ConversationMessage item : messages) {
                array.put(item.writeJSON());
            }
            json.put("messages", array);
        }
        json.put("read", read);
        if (id != null) {
            json.put("id", id);
        }
        if (participants != null) {
            JSONArray array = new JSONArray();
            for (UserTiny item : participants) {
                array.put(item.writeJSON());
            }
            json.put("participants", array);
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
                && read == that.read
                && Objects.equals(id, that.id)
                && Objects.equals(participants, that.participants)
                && Objects.equals(otherUser, that.otherUser);
    }

    @Override
    public int hashCode() {
        return Objects.hash(messages, read, id, participants, otherUser);
    }

}
