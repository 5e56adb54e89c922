package com.dalrolio.android.model.search.network.v1;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Metadata of the search a carousel of results belongs to.
 */
public class SearchMetadata extends _SearchMetadata {

    public static final JsonParser.DualCreator<SearchMetadata> CREATOR = new JsonParser.DualCreator<SearchMetadata>() {
        @Override
        public SearchMetadata parse(JSONObject in) throws JSONException {
            SearchMetadata out = new SearchMetadata();
            out.readFromJson(in);
            return out;
        }

        @Override
        public SearchMetadata createFromParcel(Parcel in) {
            SearchMetadata out = new SearchMetadata();
            out.readFromParcel(in);
            return out;
        }

        @Override
        public SearchMetadata[] newArray(int size) {
            return new SearchMetadata[size];
        }
    };
}
