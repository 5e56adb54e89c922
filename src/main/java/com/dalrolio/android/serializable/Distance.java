/*
 * A named distance value that can be built directly, made empty by createEmpty, or read from JSON
 * or a Parcel through CREATOR.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class Distance extends _Distance {

    /**
     * Create a new Distance Object
     */
    public Distance(String name, double distance) {
        super(name, distance);
    }

    public static Distance createEmpty() {
        // Gives a Distance with an empty name and a distance of 0.
        return new Distance("", 0);
    }

    /**
     * Private, so only CREATOR can make an unfilled instance, which it then fills from JSON or
     * from a Parcel.
     */
    private Distance() {

    }

    public static final JsonParser.DualCreator<Distance> CREATOR = new JsonParser.DualCreator<Distance>() {

        @Override
        public Distance parse(JSONObject jsonobject) throws JSONException {
            Distance obj = new Distance();
            obj.readFromJson(jsonobject);
            return obj;
        }

        @Override
        public Distance createFromParcel(Parcel parcel) {
            Distance obj = new Distance();
            obj.readFromParcel(parcel);
            return obj;
        }

        @Override
        public Distance[] newArray(int size) {
            return new Distance[size];
        }

    };

}
