/*
 * A message in a conversation, built from JSON or from a Parcel through CREATOR, or directly by
 * the constructor. compareTo orders messages by creation date, while equals and hashCode use only
 * the id. So two messages with the same date compare as 0 but are not equal unless their ids
 * match, and sorting and set membership can disagree. The author is the tiny user if present,
 * otherwise the business user.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents a message in a {@link Conversation}
 */
public class ConversationMessage extends _ConversationMessage implements Comparable {

    @Override
    public int compareTo(Object another) {
        // Comparable is raw here, so passing anything other than a ConversationMessage throws
        // ClassCastException.
        final ConversationMessage other = (ConversationMessage) another;
        return compareByDate(other);
    }

    /**
     * Compares this ConversationMessage to another ConversationMessage by the date of creation
     */
    public int compareByDate(ConversationMessage convoMessage) {
        // The result is negative when this message is older, so sorting with it puts the oldest
        // message first.
        return getCreatedDate().compareTo(convoMessage.getCreatedDate());
    }

    @Override
    public int hashCode() {
        // Uses only the id, matching equals, so equal messages always share a hash code.
        return getId().hashCode();
    }

    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if (o instanceof ConversationMessage) {
            ConversationMessage message = (ConversationMessage) o;
            result = getId().equals(message.getId());
        }
        return result;
    }

    /**
     * Get the {@link ConversationUser} who authored this message
     * @return the message author
     */
    public ConversationUser getAuthor () {
        // When both users are set, the tiny user is chosen.
        return tinyUser != null ? tinyUser : businessUser;
    }

    /**
     * Simple constructor for easier testing
     */
    public ConversationMessage(BusinessUser businessUser, Date createdCalendar, List<Attachment> attachments, String wrappedText, String id, final UserTiny author) {
        super(businessUser, createdCalendar, attachments, wrappedText, id, author);
    }

    public ConversationMessage() {
        super();
    }

    public static final JsonParser.DualCreator<ConversationMessage> CREATOR = new JsonParser.DualCreator<ConversationMessage>() {

        @Override
        public ConversationMessage parse(JSONObject json) throws JSONException {
            ConversationMessage message = new ConversationMessage();
            message.readFromJson(json);
            return message;

        }

        @Override
        public ConversationMessage[] newArray(int size) {
            return new ConversationMessage[size];
        }

        @Override
        public ConversationMessage createFromParcel(Parcel source) {
            ConversationMessage message = new ConversationMessage();
            message.readFromParcel(source);
            return message;
        }
    };
}
