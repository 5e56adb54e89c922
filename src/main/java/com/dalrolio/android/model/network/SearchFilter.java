package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A filter a search response offers; the response lists the ids of the ones to show and attaches
 * the filters themselves.
 */
public class SearchFilter extends _SearchFilter {

    public static final JsonParser.DualCreator<SearchFilter> CREATOR = new JsonParser.DualCreator<SearchFilter>() {
        @Override
        public SearchFilter parse(JSONObject in) throws JSONException {
            SearchFilter out = new SearchFilter();
            out.readFromJson(in);
            return out;
        }

        @Override
        public SearchFilter createFromParcel(Parcel in) {
            SearchFilter out = new SearchFilter();
            out.readFromParcel(in);
            return out;
        }

        @Override
        public SearchFilter[] newArray(int size) {
            return new SearchFilter[size];
        }
    };

    /**
     * The attached filters named by the filter options, in the order of the options; an option
     * with no attached filter is skipped. Never null.
     */
    public static List<SearchFilter> fromFilterOptions(List<String> filterOptions, List<SearchFilter> attachments) {
        List<SearchFilter> filters = new ArrayList<SearchFilter>();
        if (filterOptions == null || attachments == null) {
            return filters;
        }
        for (String option : filterOptions) {
            for (SearchFilter attachment : attachments) {
                if (option.equals(attachment.getId())) {
                    filters.add(attachment);
                    break;
                }
            }
        }
        return filters;
    }
}
