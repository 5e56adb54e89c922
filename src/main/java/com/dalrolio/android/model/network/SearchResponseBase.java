package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.parcelgen.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link BusinessSearchResponse}: its fields, Parcel and JSON forms. Edit BusinessSearchResponse, not this file.
 */
public abstract class SearchResponseBase implements Parcelable, SearchResponse {

    protected List<SearchFilter> attachments;
    protected List<BusinessSearchResult> fallbackResults;
    protected List<String> filterOptions;
    protected boolean folded;
    protected Location location;
    protected LocationResult locationResult;
    protected List<BusinessSearchResult> primaryResults;
    protected String queryExperience;
    protected List<SearchSection> sections;
    protected List<SearchSeparator> separators;
    protected int totalResults;
    protected List<BusinessSearchResult> cachedResults;
    protected List<BusinessSearchResult> sectionResults = new ArrayList<BusinessSearchResult>();

    protected SearchResponseBase() {
        super();
    }

    public List<SearchFilter> getAttachments() {
        return attachments;
    }

    public List<String> getFilterOptions() {
        return filterOptions;
    }

    public List<SearchSection> getSections() {
        return sections;
    }

    public List<SearchSeparator> getSeparators() {
        return separators;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(attachments);
        parcel.writeValue(fallbackResults);
        parcel.writeValue(filterOptions);
        parcel.writeInt(folded ? 1 : 0);
        parcel.writeValue(locationResult);
        parcel.writeValue(primaryResults);
        parcel.writeValue(queryExperience);
        parcel.writeValue(sections);
        parcel.writeValue(separators);
        parcel.writeInt(totalResults);
    }

    public void readFromParcel(Parcel in) {
        attachments = (List<SearchFilter>) in.readValue(SearchResponseBase.class.getClassLoader());
        fallbackResults = (List<BusinessSearchResult>) in.readValue(SearchResponseBase.class.getClassLoader());
        filterOptions = (List<String>) in.readValue(SearchResponseBase.class.getClassLoader());
        folded = in.readInt() != 0;
        locationResult = (LocationResult) in.readValue(SearchResponseBase.class.getClassLoader());
        primaryResults = (List<BusinessSearchResult>) in.readValue(SearchResponseBase.class.getClassLoader());
        queryExperience = (String) in.readValue(SearchResponseBase.class.getClassLoader());
        sections = (List<SearchSection>) in.readValue(SearchResponseBase.class.getClassLoader());
        separators = (List<SearchSeparator>) in.readValue(SearchResponseBase.class.getClassLoader());
        totalResults = in.readInt();
    }

    public void parseFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("attachments")) {
            attachments = JsonUtil.parseJsonList(json.getJSONArray("attachments"), SearchFilter.CREATOR);
        } else {
            attachments = new ArrayList<SearchFilter>();
        }
        if (!json.isNull("fallback_results")) {
            fallbackResults = JsonUtil.parseJsonList(json.getJSONArray("fallback_results"), BusinessSearchResult.CREATOR);
        } else {
            fallbackResults = new ArrayList<BusinessSearchResult>();
        }
        if (!json.isNull("filter_options")) {
            filterOptions = JsonUtil.getStringList(json.getJSONArray("filter_options"));
        } else {
            filterOptions = new ArrayList<String>();
        }
        folded = json.optBoolean("is_folded");
        if (!json.isNull("location")) {
            location = Location.CREATOR.parse(json.getJSONObject("location"));
        }
        if (!json.isNull("message")) {
            locationResult = LocationResult.CREATOR.parse(json.getJSONObject("message"));
        }
        if (!json.isNull("results")) {
            primaryResults = JsonUtil.parseJsonList(json.getJSONArray("results"), BusinessSearchResult.CREATOR);
        } else {
            primaryResults = new ArrayList<BusinessSearchResult>();
        }
        if (!json.isNull("query_experience")) {
            queryExperience = json.optString("query_experience");
        }
        if (!json.isNull("sections")) {
            sections = JsonUtil.parseJsonList(json.getJSONArray("sections"), SearchSection.CREATOR);
        } else {
            sections = new ArrayList<SearchSection>();
        }
        if (!json.isNull("separators")) {
            separators = JsonUtil.parseJsonList(json.getJSONArray("separators"), SearchSeparator.CREATOR);
        } else {
            separators = new ArrayList<SearchSeparator>();
        }
        totalResults = json.optInt("total");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (attachments != null) {
            JSONArray array = new JSONArray();
            for (SearchFilter item : attachments) {
                array.put(item.writeJSON());
            }
            json.put("attachments", array);
        }
        if (fallbackResults != null) {
            JSONArray array = new JSONArray();
            for (BusinessSearchResult item : fallbackResults) {
                array.put(item.writeJSON());
            }
            json.put("fallback_results", array);
        }
        if (filterOptions != null) {
            json.put("filter_options", new JSONArray(filterOptions));
        }
        json.put("is_folded", folded);
        if (location != null) {
            json.put("location", location.writeJSON());
        }
        if (locationResult != null) {
            json.put("message", locationResult.writeJSON());
        }
        if (primaryResults != null) {
            JSONArray array = new JSONArray();
            for (BusinessSearchResult item : primaryResults) {
                array.put(item.writeJSON());
            }
            json.put("results", array);
        }
        if (queryExperience != null) {
            json.put("query_experience", queryExperience);
        }
        if (sections != null) {
            JSONArray array = new JSONArray();
            for (SearchSection item : sections) {
                array.put(item.writeJSON());
            }
            json.put("sections", array);
        }
        if (separators != null) {
            JSONArray array = new JSONArray();
            for (SearchSeparator item : separators) {
                array.put(item.writeJSON());
            }
            json.put("separators", array);
        }
        json.put("total", totalResults);
        return json;
    }
}
