/*
 * Models one messaging section that lists item ids and tags them with a section type. The shared
 * CREATOR builds an instance either from a JSON object or from a Parcel.
 */
package com.dalrolio.android.model.messaging.network.v2;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;
import com.dalrolio.parcelgen.JsonUtil;

import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserProjectSection extends MessagingSection {
    /**
     * Both paths start from an empty instance and fill itemIds and type directly, so any other
     * fields keep their defaults.
     */
    public static final JsonParser.DualCreator<UserProjectSection> CREATOR = new JsonParser.DualCreator<UserProjectSection>() {
        @Override
        public UserProjectSection parse(JSONObject in) throws JSONException {
            UserProjectSection result = new UserProjectSection();
            // A missing or JSON-null "item_ids" becomes an empty list, so itemIds is non-null
            // after JSON parsing.
            if (!in.isNull("item_ids")) {
                result.itemIds = JsonUtil.getStringList(in.optJSONArray("item_ids"));
            } else {
                result.itemIds = Collections.emptyList();
            }
            if (!in.isNull("type")) {
                // An absent "type" leaves type null, and an unrecognised string also yields null
                // through fromApiString.
                result.type = Type.fromApiString(in.optString("type"));
            }
            return result;
        }

        @Override
        public UserProjectSection createFromParcel(Parcel in) {
            UserProjectSection result = new UserProjectSection();
            // Reads a string list and then a serialized Type in that order; the Parcel must hold
            // them in the same order, and type may come back null.
            result.itemIds = in.createStringArrayList();
            result.type = (Type) in.readSerializable();
            return result;
        }

        @Override
        public UserProjectSection[] newArray(int size) {
            return new UserProjectSection[size];
        }
    };

    public enum Type {
        MAIN("MAIN"),
        MORE_QUOTES("MORE_QUOTES");
        public String apiString;

        Type(String apiString) {
            this.apiString = apiString;
        }

        /**
         * Linear scan with an exact, case-sensitive match on apiString; null or unknown input
         * matches nothing and returns null, e.g. "main" gives null while "MAIN" gives MAIN.
         */
        public static Type fromApiString(String input) {
            for (Type t : Type.values()) {
                if (t.apiString.equals(input)) {
                    return t;
                }
            }
            return null;
        }
    }
}
