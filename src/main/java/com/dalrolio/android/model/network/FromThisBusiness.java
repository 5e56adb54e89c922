/*
 * Model whose only code of its own is a CREATOR that builds instances from a Parcel or a JSON
 * object. Its fields and their parsing come from _FromThisBusiness.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class FromThisBusiness extends _FromThisBusiness {
    /**
     * Each creation path makes a new empty instance and then fills it with readFromParcel or
     * parseJson. If parsing throws a JSONException, the partly filled object is never returned.
     */
    public static final JsonParser.DualCreator<FromThisBusiness> CREATOR = new JsonParser.DualCreator<FromThisBusiness>() {
        @Override
        public FromThisBusiness createFromParcel(Parcel parcel) {
            return fromParcel(parcel);
        }

        @Override
        public FromThisBusiness[] newArray(int i) {
            return arrayOf(i);
        }

        @Override
        public FromThisBusiness parse(JSONObject object) throws JSONException {
            return fromJson(object);
        }

        public FromThisBusiness[] arrayOf(int i) {
            return new FromThisBusiness[i];
        }

        public FromThisBusiness fromParcel(Parcel src) {
            FromThisBusiness object = new FromThisBusiness();
            object.readFromParcel(src);
            return object;
        }

        public FromThisBusiness fromJson(JSONObject in) throws JSONException {
            FromThisBusiness object = new FromThisBusiness();
            object.parseJson(in);
            return object;
        }
    };
}
