package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.text.TextUtils;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents a conversation.
 */
public class Conversation extends _Conversation {
    /**
     * Equality and hashing use only the id, so copies with different contents count as the same
     * conversation in sets and maps. The id must not be null.
     */
    @Override
    public int hashCode() {
        return getId().hashCode();
    }

    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if (o instanceof Conversation) {
            Conversation conversation = (Conversation) o;
            result = getId().equals(conversation.getId());
        }
        return result;
    }

    /**
     * Mark this conversation as read
     * @param hasRead true if the user has opened this conversation
     */
    public void setRead(boolean hasRead) {
        read = hasRead;
    }

    /**
     * Get the {@link ConversationUser} of the user talking to the current user, instead of the current user
     * @return the other user, or {@code null}
     */
    public ConversationUser getOtherUser() {
        ConversationUser user;
        // With no business user, the other side is the first participant whose id differs from the
        // logged-in user's. The result is null if every participant shares that id.
        if (businessUser == null) {
            user = null;
            // Needs a logged-in user, because getId is called on it.
            User loggedInUser = AppData.getInstance().getLoginManager().getCurrentUser();
            for (final UserTiny userTiny : getParticipants()) {
                if (!userTiny.getId().equals(loggedInUser.getId())) {
                    user = userTiny;
                    break;
                }
            }
        } else {
            user = businessUser;
        }
        return user;
    }

    /** The users taking part in this conversation. */
    public java.util.List<UserTiny> getUsers() {
        return getParticipants();
    }

    /**
     * The user talking to the user with the id: the first participant with another id, or
     * {@code null}.
     */
    public com.dalrolio.android.messagingmodels.MessagingUser otherUser(String userId) {
        for (UserTiny participant : getParticipants()) {
            if (!TextUtils.equals(participant.getId(), userId)) {
                return participant;
            }
        }
        return null;
    }

    public void setBusinessUser(BusinessUser user) {
        businessUser = user;
    }

    /**
     * Adds a participant to the list of participants for this conversation
     * @param participant the participant to add
     */
    public void addParticipant(UserTiny participant) {
        // replace any conflicting entry with the same id
        for (int i = 0; i < participants.size(); i++) {
            UserTiny existingParticipant = participants.get(i);
            // Only swaps in the new entry when the ids match but equals says the entries differ.
            if (TextUtils.equals(existingParticipant.getId(), participant.getId()) && !existingParticipant.equals(participant)) {
                participants.set(i, participant);
            }
        }
        // Appends only if no equal entry is already in the list, so no duplicate is added.
        if (!participants.contains(participant)) {
            participants.add(participant);
        }
    }

    /**
     * Get the last message in this conversation
     * @return The last message in this conversation
     */
    public ConversationMessage getLastMessage() {
        // Takes the final element of the list, so it throws on an empty message list.
        return messages.get(messages.size() - 1);
    }

    public static final JsonParser.DualCreator<Conversation> CREATOR = new JsonParser.DualCreator<Conversation>() {
        @Override
        public Conversation parse(JSONObject json) throws JSONException {
            Conversation conversation = new Conversation();
            conversation.readFromJson(json);
            return conversation;
        }

        @Override
        public Conversation[] newArray(int size) {
            return new Conversation[size];
        }

        @Override
        public Conversation createFromParcel(Parcel source) {
            Conversation conversation = new Conversation();
            conversation.readFromParcel(source);
            return conversation;
        }
    };
}
