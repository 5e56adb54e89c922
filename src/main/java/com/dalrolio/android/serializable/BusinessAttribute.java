/*
 * Represents one business attribute built either from a JSON object or from a Parcel through
 * CREATOR.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessAttribute extends _BusinessAttribute {

    /**
     * BusinessAttributes also uses this to parse each value of its alternate-names map, so changes
     * here affect that parsing.
     */
    public static final JsonParser.DualCreator<BusinessAttribute> CREATOR = new JsonParser.DualCreator<BusinessAttribute>() {
        @Override
        public BusinessAttribute parse(JSONObject in) throws JSONException {
            BusinessAttribute out = new BusinessAttribute();
            out.readFromJson(in);

            return out;
        }

        @Override
        public BusinessAttribute createFromParcel(Parcel in) {
            BusinessAttribute out = new BusinessAttribute();
            out.readFromParcel(in);

            return out;
        }

        @Override
        public BusinessAttribute[] newArray(int size) {
            return new BusinessAttribute[size];
        }
    };
}
