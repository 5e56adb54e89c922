package com.dalrolio.android.model.search.network.v1;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the server tells about the search request a carousel of results answers.
 */
public class SearchRequestInfo extends _SearchRequestInfo {

    public static final JsonParser.DualCreator<SearchRequestInfo> CREATOR = new JsonParser.DualCreator<SearchRequestInfo>() {
        @Override
        public SearchRequestInfo parse(JSONObject in) throws JSONException {
            SearchRequestInfo out = new SearchRequestInfo();
            out.readFromJson(in);
            return out;
        }

        @Override
        public SearchRequestInfo createFromParcel(Parcel in) {
            SearchRequestInfo out = new SearchRequestInfo();
            out.readFromParcel(in);
            return out;
        }

        @Override
        public SearchRequestInfo[] newArray(int size) {
            return new SearchRequestInfo[size];
        }
    };
}
