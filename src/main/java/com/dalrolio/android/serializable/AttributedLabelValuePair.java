/*
 * Gives a labelled value pair one CREATOR that builds it either from a JSON object or from a
 * Parcel.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class AttributedLabelValuePair extends _AttributedLabelValuePair {

    /**
     * Each path makes an empty instance and lets readFromJson or readFromParcel fill it. A
     * JSONException from the JSON read passes to the caller.
     */
    public static final JsonParser.DualCreator<AttributedLabelValuePair> CREATOR = new JsonParser.DualCreator<AttributedLabelValuePair>() {

        @Override
        public AttributedLabelValuePair parse(JSONObject in) throws JSONException {
            AttributedLabelValuePair out = new AttributedLabelValuePair();
            out.readFromJson(in);
            return out;
        }

        @Override
        public AttributedLabelValuePair createFromParcel(Parcel in) {
            AttributedLabelValuePair out = new AttributedLabelValuePair();
            out.readFromParcel(in);
            return out;
        }

        @Override
        public AttributedLabelValuePair[] newArray(int size) {
            return new AttributedLabelValuePair[size];
        }
    };

}
