package com.dalrolio.android.model.search.network.v1;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The context a search was made in, sent back with separators and carousels of its results.
 */
public class SearchContext extends _SearchContext {

    public static final JsonParser.DualCreator<SearchContext> CREATOR = new JsonParser.DualCreator<SearchContext>() {
        @Override
        public SearchContext parse(JSONObject in) throws JSONException {
            SearchContext out = new SearchContext();
            out.readFromJson(in);
            return out;
        }

        @Override
        public SearchContext createFromParcel(Parcel in) {
            SearchContext out = new SearchContext();
            out.readFromParcel(in);
            return out;
        }

        @Override
        public SearchContext[] newArray(int size) {
            return new SearchContext[size];
        }
    };
}
