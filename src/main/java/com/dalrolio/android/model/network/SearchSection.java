package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A titled group of business results within a search response.
 */
public class SearchSection extends _SearchSection {

    public static final JsonParser.DualCreator<SearchSection> CREATOR = new JsonParser.DualCreator<SearchSection>() {
        @Override
        public SearchSection parse(JSONObject in) throws JSONException {
            SearchSection out = new SearchSection();
            out.readFromJson(in);
            return out;
        }

        @Override
        public SearchSection createFromParcel(Parcel in) {
            SearchSection out = new SearchSection();
            out.readFromParcel(in);
            return out;
        }

        @Override
        public SearchSection[] newArray(int size) {
            return new SearchSection[size];
        }
    };

    /**
     * Refills results with the business results of every section, in section order.
     */
    public static void collectBusinessResults(List<SearchSection> sections, List<BusinessSearchResult> results) {
        results.clear();
        if (sections == null) {
            return;
        }
        for (SearchSection section : sections) {
            if (section.getResults() != null) {
                results.addAll(section.getResults());
            }
        }
    }
}
