/*
 * Wraps a pushed conversation message and, once setConversation has attached its Conversation,
 * turns it into a ConversationViewModel. toViewModel passes the business when the sender is not a
 * consumer, and otherwise the participant whose user id matches the sender. Both userType and
 * conversation must be set before toViewModel is called.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.text.TextUtils;

import com.dalrolio.parcelgen.JsonParser;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class PubNubConversationMessage extends PubNubMessageBase {
    /**
     * Not set by JSON parsing here; callers attach it with setConversation before toViewModel or
     * findParticipant use it.
     */
    public Conversation conversation;
    public static final JsonParser.DualCreator<PubNubConversationMessage> CREATOR = new JsonParser.DualCreator<PubNubConversationMessage>() {
        @Override
        public final PubNubConversationMessage parse(JSONObject source) throws JSONException {
            PubNubConversationMessage pubNubConversationMessage = new PubNubConversationMessage();
            pubNubConversationMessage.readFromJson(source);
            return pubNubConversationMessage;
        }

        @Override
        public final PubNubConversationMessage createFromParcel(Parcel in) {
            PubNubConversationMessage msg = new PubNubConversationMessage();
            msg.readFromParcel(in);
            return msg;
        }

        @Override
        public final PubNubConversationMessage[] newArray(int size) {
            return new PubNubConversationMessage[size];
        }
    };

    public enum ConversationUserType {
        CONSUMER("consumer"),
        BIZ("biz");
        private final String mType;

        private ConversationUserType(String type) {
            this.mType = type;
        }

        public final String getTypeName() {
            return this.mType;
        }

        /**
         * Exact, case-sensitive match on the type name; returns null when nothing matches.
         */
        public static ConversationUserType fromApiString(String str) {
            for (ConversationUserType value : values()) {
                if (value.mType.equals(str)) {
                    return value;
                }
            }
            return null;
        }
    }

    public enum Type {
        MESSAGE("Message");
        private final String mType;

        private Type(String type) {
            this.mType = type;
        }

        public final String getTypeName() {
            return this.mType;
        }

        /**
         * Matches only "Message" with that capital letter; anything else gives null.
         */
        public static Type fromApiString(String str) {
            for (Type value : values()) {
                if (value.mType.equals(str)) {
                    return value;
                }
            }
            return null;
        }
    }

    public final Conversation getConversation() {
        return this.conversation;
    }

    public final void setConversation(Conversation conversation) {
        this.conversation = conversation;
    }

    /**
     * Business senders get no participant. For others, returns the first participant whose user id
     * equals senderId; TextUtils.equals treats two nulls as equal. Returns null when none matches.
     */
    private ConversationParticipant findParticipant() {
        if (ConversationUserType.BIZ.getTypeName().equals(this.userType.getTypeName())) {
            return null;
        }
        Iterator it = this.conversation.getParticipants().iterator();
        while (it.hasNext()) {
            ConversationParticipant participant = (ConversationParticipant) it.next();
            if (TextUtils.equals(this.senderId, participant.getUserId())) {
                return participant;
            }
        }
        return null;
    }

    public final ConversationViewModel toViewModel() {
        // Passes the conversation's business unless the sender is a consumer. For a consumer, the
        // business is null and the matching participant is passed instead.
        return new ConversationViewModel(ConversationUserType.CONSUMER.getTypeName().equals(this.userType.getTypeName()) ? null : this.conversation.getBusiness(), super.getText(), super.getTimeSent(), super.getSenderId(), super.getMessageId(), findParticipant());
    }
}
