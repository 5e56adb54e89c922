/*
 * Gives TrendingSearches a CREATOR that produces instances from a JSON object or a Parcel. Each
 * path creates an empty object and lets the inherited read method populate it before returning it.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class TrendingSearches extends _TrendingSearches {

    public static final JsonParser.DualCreator<TrendingSearches> CREATOR = new JsonParser.DualCreator<TrendingSearches>() {

        @Override
        public TrendingSearches parse(JSONObject obj) throws JSONException {
            // A fresh instance per call, so parsed results never share state.
            TrendingSearches object = new TrendingSearches();
            object.readFromJson(obj);
            return object;
        }


        @Override
        public TrendingSearches createFromParcel(Parcel source) {
            TrendingSearches object = new TrendingSearches();
            object.readFromParcel(source);
            return object;
        }


        @Override
        public TrendingSearches[] newArray(int size) {
            return new TrendingSearches[size];
        }
    };
}
