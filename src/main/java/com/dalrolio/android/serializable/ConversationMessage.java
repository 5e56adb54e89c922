/*
 * Message model whose identity is its id alone, plus a getSender that prefers primarySender and
 * falls back to fallbackSender. Instances come from a Parcel or JSON via CREATOR, each starting
 * from the no-argument constructor.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class ConversationMessage extends _ConversationMessage {

    public static final JsonParser.DualCreator<ConversationMessage> CREATOR = new JsonParser.DualCreator<ConversationMessage>() {
        @Override
        public ConversationMessage createFromParcel(Parcel in) {
            return fromParcel(in);
        }

        @Override
        public ConversationMessage[] newArray(int size) {
            return createArray(size);
        }

        @Override
        public ConversationMessage parse(JSONObject jsonObject) throws JSONException {
            return fromJson(jsonObject);
        }

        public ConversationMessage[] createArray(int size) {
            return new ConversationMessage[size];
        }

        public ConversationMessage fromParcel(Parcel in) {
            ConversationMessage conversationMessage = new ConversationMessage();
            conversationMessage.readFromParcel(in);
            return conversationMessage;
        }

        public ConversationMessage fromJson(JSONObject jsonObject) throws JSONException {
            ConversationMessage conversationMessage = new ConversationMessage();
            conversationMessage.readFromJson(jsonObject);
            return conversationMessage;
        }
    };

    @Override
    public int hashCode() {
        // Same id rule as equals: a null id throws NullPointerException, so a message needs an id
        // before it is hashed.
        return getId().hashCode();
    }

    @Override
    public boolean equals(Object o) {
        boolean retval = false;
        // Any object that is not a ConversationMessage, including null, compares unequal without
        // touching getId.
        if (o instanceof ConversationMessage) {
            ConversationMessage that = (ConversationMessage) o;
            retval = getId().equals(that.getId());
        }
        return retval;
    }

    public Identifiable2 getSender() {
        // Returns null only when both senders are null; e.g. a null primarySender with a set
        // fallbackSender gives fallbackSender.
        return primarySender != null ? primarySender : fallbackSender;
    }
}
