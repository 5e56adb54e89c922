/*
 * Gives a small user record identity by its id alone, so it can be deduplicated in hash-based
 * collections and rebuilt from a Parcel or JSON. The equals and hashCode methods both read only
 * getId, which keeps them consistent with each other.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class UserTiny extends _UserTiny implements Identifiable2 {
    public static final JsonParser.DualCreator<UserTiny> CREATOR = new JsonParser.DualCreator<UserTiny>() {
        @Override
        public UserTiny[] newArray(int size) {
            return new UserTiny[size];
        }

        @Override
        public UserTiny createFromParcel(Parcel in) {
            UserTiny tiny = new UserTiny();
            tiny.readFromParcel(in);
            return tiny;
        }

        @Override
        public UserTiny parse(JSONObject obj) throws JSONException {
            UserTiny tiny = new UserTiny();
            tiny.readFromJson(obj);
            return tiny;
        }
    };

    /**
     * Changing active does not affect equality or the hash code.
     */
    @Override
    public void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public int hashCode() {
        // Requires a non-null id; a record whose id is still null throws NullPointerException
        // here.
        return getId().hashCode();
    }

    @Override
    public boolean equals(Object o) {
        boolean result = false;
        // instanceof rejects null and other types. Two records with id "a" but different active
        // flags compare equal.
        if (o instanceof UserTiny) {
            UserTiny n = (UserTiny) o;
            result = getId().equals(n.getId());
        }
        return result;
    }
}
