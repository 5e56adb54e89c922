/*
 * Represents an attachment built from a Parcel or from JSON through the base class's readers, with
 * a nested Type enum that maps API strings to kinds of attachment.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class Attachment extends AttachmentBase {
    /**
     * Both creation paths start from a fresh Attachment and fill it in place, so the base class
     * decides which fields get set.
     */
    public static final JsonParser.DualCreator<Attachment> CREATOR = new JsonParser.DualCreator<Attachment>() {
        @Override
        public Attachment createFromParcel(Parcel source) {
            Attachment obj = new Attachment();
            obj.readFromParcel(source);
            return obj;
        }

        @Override
        public Attachment parse(JSONObject in) throws JSONException {
            Attachment gData = new Attachment();
            gData.parseFromJson(in);
            return gData;
        }

        @Override
        public Attachment[] newArray(int size) {
            return new Attachment[size];
        }
    };

    /**
     * Indicates what kind of attachment this instance represents.
     *
     * <ul>
     * <li>
     * {@link #IMAGE}
     * </li>
     * </ul>
     */
    public static enum Type {
        IMAGE("Image");

        public String apiString;

        private Type(String apiString) {
            this.apiString = apiString;
        }

        /**
         * Matching is exact and case-sensitive, so Image gives IMAGE, but image or any unknown
         * string gives null, which callers must handle.
         */
        public static Type fromApiString(String s) {
            for (Type value : values()) {
                if (value.apiString.equals(s)) {
                    return value;
                }
            }
            return null;
        }
    }
}
