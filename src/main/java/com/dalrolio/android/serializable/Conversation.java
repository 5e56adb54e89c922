/*
 * Conversation model keyed by id: equals and hashCode both compare getId(), so ids must be set
 * before instances go into hash-based collections. getOtherUser returns a stored other user when
 * there is one and otherwise searches the participants against the session's current user, and
 * getLastMessage reads the tail of the messages list. CREATOR builds instances from a Parcel or
 * JSON through the no-argument constructor.
 */
package com.dalrolio.android.serializable;

import com.dalrolio.android.model.network.ConversationMessage;
import com.dalrolio.android.model.network.UserTiny;
import com.dalrolio.android.model.network.User;
import android.os.Parcel;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class Conversation extends _Conversation {

    public static final JsonParser.DualCreator<Conversation> CREATOR = new JsonParser.DualCreator<Conversation>() {
        @Override
        public Conversation createFromParcel(Parcel in) {
            return fromParcel(in);
        }

        @Override
        public Conversation[] newArray(int size) {
            return createArray(size);
        }

        @Override
        public Conversation parse(JSONObject jsonObject) throws JSONException {
            return fromJson(jsonObject);
        }

        public Conversation[] createArray(int size) {
            return new Conversation[size];
        }

        public Conversation fromParcel(Parcel in) {
            Conversation conversation = new Conversation();
            conversation.readFromParcel(in);
            return conversation;
        }

        public Conversation fromJson(JSONObject jsonObject) throws JSONException {
            Conversation conversation = new Conversation();
            conversation.readFromJson(jsonObject);
            return conversation;
        }
    };

    @Override
    public int hashCode() {
        // A null id makes this throw NullPointerException.
        return getId().hashCode();
    }

    @Override
    public boolean equals(Object o) {
        boolean retval = false;
        // instanceof is false for null, so equals(null) returns false without calling getId.
        if (o instanceof Conversation) {
            Conversation that = (Conversation) o;
            retval = getId().equals(that.getId());
        }
        return retval;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public Identifiable2 getOtherUser() {
        // If every participant shares the current user's id, or there are none, the loop ends and
        // null is returned; the session must have a current user or getId throws.
        if (otherUser == null ) {
            // Without a stored other user, pick the first participant who is not the current user
            User mGuser = AppData.getInstance().getSession().getCurrentUser();
            for (UserTiny user : getParticipants()) {
                if (!user.getId().equals(mGuser.getId())) {
                    return user;
                }
            }
        } else {
            return otherUser;
        }
        return null;
    }

    public ConversationMessage getLastMessage() {
        // Takes the final element, so it needs at least one message; an empty list gives index -1.
        return messages.get(messages.size() - 1);
    }
}
