/*
 * A compact user record, parsed from JSON or restored from a parcel, that acts both as a
 * friend-status holder and as a messaging user. Equality rests only on the id, because equals and
 * hashCode both read getId. Two instances with the same id therefore match in sets and maps even
 * when their other fields differ.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class UserTiny extends _UserTiny implements FriendStatus, com.dalrolio.android.messagingmodels.MessagingUser {

    /** The name shown for the user. */
    @Override
    public String displayName() {
        return getName();
    }


    public static final JsonParser.DualCreator<UserTiny> CREATOR = new JsonParser.DualCreator<UserTiny>() {
        @Override
        public UserTiny parse(JSONObject jsonObj) throws JSONException {
            UserTiny obj = new UserTiny();
            obj.readFromJson(jsonObj);
            return obj;
        }

        @Override
        public UserTiny createFromParcel(Parcel in) {
            UserTiny obj = new UserTiny();
            obj.readFromParcel(in);
            return obj;
        }

        @Override
        public UserTiny[] newArray(int size) {
            return new UserTiny[size];
        }
    };

    @Override
    public void setFriend(boolean isFriend) {
        // Only the local flag changes; nothing here passes the change on.
        this.friend = isFriend;
    }

    @Override
    public int hashCode() {
        return getId().hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof UserTiny && getId().equals(((UserTiny) obj).getId());
    }
}
