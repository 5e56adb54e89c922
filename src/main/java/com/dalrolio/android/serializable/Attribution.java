/*
 * Models an attribution read from JSON or a Parcel and maps its raw type string onto a small enum.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class Attribution extends _Attribution {

    public static final JsonParser.DualCreator<Attribution> CREATOR = new JsonParser.DualCreator<Attribution>() {
        @Override
        public Attribution parse(JSONObject in) throws JSONException {
            Attribution out = new Attribution();
            out.readFromJson(in);
            return out;
        }

        @Override
        public Attribution createFromParcel(Parcel in) {
            Attribution out = new Attribution();
            out.readFromParcel(in);
            return out;
        }

        @Override
        public Attribution[] newArray(int size) {
            return new Attribution[size];
        }
    };

    public Attribution.Type getAttributionType() {
        // Converts on every call rather than caching, so the result follows the current type
        // string.
        return Type.getType(getTypeString());
    }

    public static enum Type {
        FOOTER, YP_ADS, NONE;

        /**
         * Comparison is exact and case-sensitive. Null or any other string, for example "Footer",
         * falls back to NONE rather than failing.
         */
        public static Type getType(String attrString) {
            if ("footer".equals(attrString)) {
                return FOOTER;

            } else if ("yp_ads".equals(attrString)) {
                return YP_ADS;

            } else {
                return NONE;
            }
        }
    }
}
