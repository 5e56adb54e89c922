/*
 * Lets EliteMarket objects be created from JSON or rebuilt from a Parcel through CREATOR; the
 * class body adds no fields or methods of its own.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class EliteMarket extends _EliteMarket {

    /**
     * Each call fills a new instance through the base class's read methods.
     */
    public static final JsonParser.DualCreator<EliteMarket> CREATOR = new JsonParser.DualCreator<EliteMarket>() {

        @Override
        public EliteMarket parse(JSONObject jsonobject) throws JSONException {
            EliteMarket obj = new EliteMarket();
            obj.readFromJson(jsonobject);
            return obj;
        }

        @Override
        public EliteMarket createFromParcel(Parcel parcel) {
            EliteMarket obj = new EliteMarket();
            obj.readFromParcel(parcel);
            return obj;
        }

        @Override
        public EliteMarket[] newArray(int size) {
            return new EliteMarket[size];
        }

    };


}
