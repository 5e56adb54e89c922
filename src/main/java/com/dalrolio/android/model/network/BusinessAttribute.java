/*
 * Parcelable, JSON-loadable model whose fields and loading logic sit in the _BusinessAttribute
 * base. The CREATOR below builds every instance the same way for both input kinds: it makes an
 * empty object and then fills it through the inherited loadFromJson or loadFromParcel.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessAttribute extends _BusinessAttribute {
    /**
     * The framework callbacks only forward to parseJson, readFromParcel and createArray, so any
     * change to how an instance is built belongs in those three helpers.
     */
    public static final JsonParser.DualCreator<BusinessAttribute> CREATOR = new JsonParser.DualCreator<BusinessAttribute>() {
        @Override
        public BusinessAttribute createFromParcel(Parcel parcel) {
            return readFromParcel(parcel);
        }

        @Override
        public BusinessAttribute[] newArray(int size) {
            return createArray(size);
        }

        @Override
        public BusinessAttribute parse(JSONObject in) throws JSONException {
            return parseJson(in);
        }

        public BusinessAttribute parseJson(JSONObject in) throws JSONException {
            BusinessAttribute out = new BusinessAttribute();
            out.loadFromJson(in);
            return out;
        }

        public BusinessAttribute readFromParcel(android.os.Parcel in) {
            BusinessAttribute out = new BusinessAttribute();
            out.loadFromParcel(in);
            return out;
        }

        public BusinessAttribute[] createArray(int size) {
            return new BusinessAttribute[size];
        }
    };
}
