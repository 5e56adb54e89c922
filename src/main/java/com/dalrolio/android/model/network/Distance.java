/*
 * Models a distance as display text paired with a numeric value. It is built either through the
 * public constructor or by the CREATOR from a Parcel or JSON, which fills an empty instance.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class Distance extends _Distance {

    public Distance(String text, double value) {
        super(text, value);        
    }

    /**
     * Gives callers a Distance with empty text and value 0 in place of null.
     */
    public static Distance createEmpty() {
        return new Distance("", 0);
    }

    /**
     * Leaves all fields unset. It is private, so within the shown code only the CREATOR calls it,
     * and the CREATOR fills the fields right afterwards.
     */
    private Distance() {
    }

    /** Used to regenerate object instances that have been persisted to a Parcel or JSON. */
    public static final JsonParser.DualCreator<Distance> CREATOR = new JsonParser.DualCreator() {

        @Override
        public Object createFromParcel(Parcel source) {
            return fromParcel(source);
        }

        @Override
        public Object[] newArray(int size) {
            return createArray(size);
        }

        @Override
        public Object parse(JSONObject source) throws JSONException {
            return fromJson(source);
        }

        public Distance[] createArray(int size) {
            return new Distance[size];
        }

        public Distance fromParcel(Parcel source) {
            Distance instance = new Distance();
            instance.readFromParcel(source);
            return instance;
        }

        public Distance fromJson(JSONObject source) throws JSONException {
            Distance instance = new Distance();
            instance.populateFromJson(source);
            return instance;
        }

    };
}
