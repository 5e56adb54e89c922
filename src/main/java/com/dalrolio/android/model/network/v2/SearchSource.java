package com.dalrolio.android.model.network.v2;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Where the content of a search separator comes from.
 */
public class SearchSource extends _SearchSource {

    public static final JsonParser.DualCreator<SearchSource> CREATOR = new JsonParser.DualCreator<SearchSource>() {
        @Override
        public SearchSource parse(JSONObject in) throws JSONException {
            SearchSource out = new SearchSource();
            out.readFromJson(in);
            return out;
        }

        @Override
        public SearchSource createFromParcel(Parcel in) {
            SearchSource out = new SearchSource();
            out.readFromParcel(in);
            return out;
        }

        @Override
        public SearchSource[] newArray(int size) {
            return new SearchSource[size];
        }
    };
}
