/*
 * Describes an attachment that can be built from a JSON object or rebuilt from a Parcel, both
 * through the shared CREATOR.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class Attachment extends _Attachment {

    /**
     * Both parse and createFromParcel start from a fresh empty instance and fill it, so each call
     * yields a new object.
     */
    public static final JsonParser.DualCreator<Attachment> CREATOR = new JsonParser.DualCreator<Attachment>() {
        @Override
        public Attachment parse(JSONObject in) throws JSONException {
            Attachment out = new Attachment();
            out.readFromJson(in);
            return out;
        }

        @Override
        public Attachment createFromParcel(Parcel in) {
            Attachment out = new Attachment();
            out.readFromParcel(in);
            return out;
        }

        @Override
        public Attachment[] newArray(int size) {
            return new Attachment[size];
        }
    };

    public static enum Type {
        IMAGE("Image");

        public String apiString;

        private Type(String apiString) {
            this.apiString = apiString;
        }

        /**
         * Matches by exact, case-sensitive string. Any unknown value, including null, gives null,
         * so callers must check the result.
         */
        public static Type fromApiString(String apiString) {
            for (Type type : values()) {
                if (type.apiString.equals(apiString)) {
                    return type;
                }
            }
            return null;
        }

    }

}
