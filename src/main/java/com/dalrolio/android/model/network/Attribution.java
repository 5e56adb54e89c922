/*
 * Represents an attribution built from a Parcel or JSON, and turns the base class's type string
 * into the nested Type enum.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class Attribution extends AttributionBase {
    public static final JsonParser.DualCreator<Attribution> CREATOR = new JsonParser.DualCreator<Attribution>() {
        @Override
        public Attribution createFromParcel(Parcel source) {
            Attribution obj = new Attribution();
            obj.readFromParcel(source);
            return obj;
        }

        @Override
        public Attribution parse(JSONObject in) throws JSONException {
            Attribution gData = new Attribution();
            gData.parseFromJson(in);
            return gData;
        }

        @Override
        public Attribution[] newArray(int size) {
            return new Attribution[size];
        }
    };

    /**
     * Converts on every call rather than caching the result, so it reflects the current type
     * string.
     */
    public final Type getType2() {
        return Type.getType(super.getTypeString());
    }

    public enum Type {
        FOOTER, YP_ADS, DEXYP_ADS, NONE;

        /**
         * Only exact lower-case matches are recognised; footer gives FOOTER, while Footer, null or
         * any other value gives NONE.
         */
        public static Type getType(String type) {
            if ("footer".equals(type)) {
                return FOOTER;
            } else if ("yp_ads".equals(type)) {
                return YP_ADS;
            } else if ("dexyp_ads".equals(type)) {
                return DEXYP_ADS;
            }
            return NONE;
        }
    }
}
