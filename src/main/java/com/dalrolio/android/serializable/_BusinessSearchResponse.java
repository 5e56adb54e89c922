package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.parcelgen.JsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link BusinessSearchResponse}: its fields, Parcel and JSON forms. Edit BusinessSearchResponse, not this file.
 */
public abstract class _BusinessSearchResponse implements Parcelable {

    protected List<BusinessSearchResult> results;
    protected List<BusinessSearchResult> alternateResults;
    protected List<SearchResultLocalAd> localAds;
    protected List<BusinessSearchResult> localAdResults;
    protected List<DisplayGenericSearchFilter> searchFilters;
    protected List<String> filterIds;
    protected boolean folded;
    protected int total;

    protected _BusinessSearchResponse() {
        super();
    }

    public List<String> getFilterIds() {
        return filterIds;
    }

    public List<DisplayGenericSearchFilter> getSearchFilters() {
        return searchFilters;
    }

    public int getTotal() {
        return total;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(results);
        parcel.writeValue(alternateResults);
        parcel.writeValue(localAds);
        parcel.writeValue(localAdResults);
        parcel.writeValue(searchFilters);
        parcel.writeValue(filterIds);
        parcel.writeInt(folded ? 1 : 0);
        parcel.writeInt(total);
    }

    public void readFromParcel(Parcel in) {
        results = (List<BusinessSearchResult>) in.readValue(_BusinessSearchResponse.class.getClassLoader());
        alternateResults = (List<BusinessSearchResult>) in.readValue(_BusinessSearchResponse.class.getClassLoader());
        localAds = (List<SearchResultLocalAd>) in.readValue(_BusinessSearchResponse.class.getClassLoader());
        localAdResults = (List<BusinessSearchResult>) in.readValue(_BusinessSearchResponse.class.getClassLoader());
        searchFilters = (List<DisplayGenericSearchFilter>) in.readValue(_BusinessSearchResponse.class.getClassLoader());
        filterIds = (List<String>) in.readValue(_BusinessSearchResponse.class.getClassLoader());
        folded = in.readInt() != 0;
        total = in.readInt();
    }

    public void parseFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("results")) {
            results = JsonUtil.parseJsonList(json.getJSONArray("results"), BusinessSearchResult.CREATOR);
        } else {
            results = new ArrayList<BusinessSearchResult>();
        }
        if (!json.isNull("alternate_results")) {
            alternateResults = JsonUtil.parseJsonList(json.getJSONArray("alternate_results"), BusinessSearchResult.CREATOR);
        } else {
            alternateResults = new ArrayList<BusinessSearchResult>();
        }
        if (!json.isNull("local_ads")) {
            localAds = JsonUtil.parseJsonList(json.getJSONArray("local_ads"), SearchResultLocalAd.CREATOR);
        } else {
            localAds = new ArrayList<SearchResultLocalAd>();
        }
        if (!json.isNull("local_ad_results")) {
            localAdResults = JsonUtil.parseJsonList(json.getJSONArray("local_ad_results"), BusinessSearchResult.CREATOR);
        } else {
            localAdResults = new ArrayList<BusinessSearchResult>();
        }
        if (!json.isNull("search_filters")) {
            searchFilters = JsonUtil.parseJsonList(json.getJSONArray("search_filters"), DisplayGenericSearchFilter.CREATOR);
        } else {
            searchFilters = new ArrayList<DisplayGenericSearchFilter>();
        }
        if (!json.isNull("filter_ids")) {
            filterIds = JsonUtil.getStringList(json.getJSONArray("filter_ids"));
        } else {
            filterIds = new ArrayList<String>();
        }
        folded = json.optBoolean("folded");
        total = json.optInt("total");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (results != null) {
            JSONArray array = new JSONArray();
            for (BusinessSearchResult item : results) {
                array.put(item.writeJson());
            }
            json.put("results", array);
        }
        if (alternateResults != null) {
            JSONArray array = new JSONArray();
            for (BusinessSearchResult item : alternateResults) {
                array.put(item.writeJson());
            }
            json.put("alternate_results", array);
        }
        if (localAdResults != null) {
            JSONArray array = new JSONArray();
            for (BusinessSearchResult item : localAdResults) {
                array.put(item.writeJson());
            }
            json.put("local_ad_results", array);
        }
        if (searchFilters != null) {
            JSONArray array = new JSONArray();
            for (DisplayGenericSearchFilter item : searchFilters) {
                array.put(item.writeJSON());
            }
            json.put("search_filters", array);
        }
        if (filterIds != null) {
            json.put("filter_ids", new JSONArray(filterIds));
        }
        json.put("folded", folded);
        json.put("total", total);
        return json;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object == null || object.getClass() != getClass()) {
            return false;
        }
        _BusinessSearchResponse that = (_BusinessSearchResponse) object;
        return Objects.equals(results, that.results)
                && Objects.equals(alternateResults, that.alternateResults)
                && Objects.equals(localAds, that.localAds)
                && Objects.equals(localAdResults, that.localAdResults)
                && Objects.equals(searchFilters, that.searchFilters)
                && Objects.equals(filterIds, that.filterIds)
                && folded == that.folded
                && total == that.total;
    }

    @Override
    public int hashCode() {
        return Objects.hash(results, alternateResults, localAds, localAdResults, searchFilters, filterIds, folded, total);
    }

}
