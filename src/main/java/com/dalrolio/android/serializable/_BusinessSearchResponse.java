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

    protected String alternateResults;
    protected boolean folded;
    protected String localAdResults;
    protected String localAds;
    protected String results;
    protected int total;
    protected List<String> filterIds;
    protected String searchFilters;

    protected _BusinessSearchResponse() {
        super();
    }

    public List<String> getFilterIds() {
        return filterIds;
    }

    public String getSearchFilters() {
        return searchFilters;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(alternateResults);
        parcel.writeInt(folded ? 1 : 0);
        parcel.writeValue(localAdResults);
        parcel.writeValue(localAds);
        parcel.writeValue(results);
        parcel.writeInt(total);
        parcel.writeValue(filterIds);
        parcel.writeValue(searchFilters);
    }

    public void readFromParcel(Parcel source) {
        alternateResults = (String) source.readValue(_BusinessSearchResponse.class.getClassLoader());
        folded = source.readInt() != 0;
        localAdResults = (String) source.readValue(_BusinessSearchResponse.class.getClassLoader());
        localAds = (String) source.readValue(_BusinessSearchResponse.class.getClassLoader());
        results = (String) source.readValue(_BusinessSearchResponse.class.getClassLoader());
        total = source.readInt();
        filterIds = (List<String>) source.readValue(_BusinessSearchResponse.class.getClassLoader());
        searchFilters = (String) source.readValue(_BusinessSearchResponse.class.getClassLoader());
    }

    public void parseFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("alternate_results")) {
            alternateResults = json.optString("alternate_results");
        }
        folded = json.optBoolean("folded");
        if (!json.isNull("local_ad_results")) {
            localAdResults = json.optString("local_ad_results");
        }
        if (!json.isNull("local_ads")) {
            localAds = json.optString("local_ads");
        }
        if (!json.isNull("results")) {
            results = json.optString("results");
        }
        total = json.optInt("total");
        if (!json.isNull("filter_ids")) {
            filterIds = JsonUtil.getStringList(json.getJSONArray("filter_ids"));
        } else {
            filterIds = new ArrayList<String>();
        }
        if (!json.isNull("search_filters")) {
            searchFilters = json.optString("search_filters");
        }
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (alternateResults != null) {
            json.put("alternate_results", alternateResults);
        }
        json.put("folded", folded);
        if (localAdResults != null) {
            json.put("local_ad_results", localAdResults);
        }
        if (localAds != null) {
            json.put("local_ads", localAds);
        }
        if (results != null) {
            json.put("results", results);
        }
        json.put("total", total);
        if (filterIds != null) {
            json.put("filter_ids", new JSONArray(filterIds));
        }
        if (searchFilters != null) {
            json.put("search_filters", searchFilters);
        }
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
        return Objects.equals(alternateResults, that.alternateResults)
                && folded == that.folded
                && Objects.equals(localAdResults, that.localAdResults)
                && Objects.equals(localAds, that.localAds)
                && Objects.equals(results, that.results)
                && total == that.total
                && Objects.equals(filterIds, that.filterIds)
                && Objects.equals(searchFilters, that.searchFilters);
    }

    @Override
    public int hashCode() {
        return Objects.hash(alternateResults, folded, localAdResults, localAds, results, total, filterIds, searchFilters);
    }

}
