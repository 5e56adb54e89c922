package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;
import com.dalrolio.android.model.enums.SearchResponseFoldability;
import com.dalrolio.parcelgen.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generated base of {@link BusinessSearchResponse}: its fields, Parcel and JSON forms. Edit BusinessSearchResponse, not this file.
 */
public abstract class SearchResponseBase implements Parcelable {

    protected List<SearchFilter> mAttachments;
    protected List<SearchSection> mSections;
    protected List<SearchSeparator> mSeparators;
    protected List<BusinessSearchResult> mResults;
    protected List<Location> mLocations;
    protected SearchResponseFoldability mFoldability;
    protected boolean mIsRestaurantExperience;
    protected int mPosition;
    protected String mQuery;
    protected List<SearchFilter> mFilters;
    protected Location mLocation;
    protected int mTotalResults;
    protected boolean mIsCached;
    protected String cachedResults;
    protected List<BusinessSearchResult> fallbackResults;
    protected String folded;
    protected Location location;
    protected String locationResult;
    protected List<BusinessSearchResult> primaryResults;
    protected String queryExperience;
    protected String sectionResults;
    protected String sections;
    protected int totalResults;

    protected SearchResponseBase() {
        super();
    }

    public List<SearchFilter> getAttachments() {
        return mAttachments;
    }

    public List<SearchSection> getSections() {
        return mSections;
    }

    public List<SearchSeparator> getSeparators() {
        return mSeparators;
    }

    public List<BusinessSearchResult> getResults() {
        return mResults;
    }

    public List<Location> getLocations() {
        return mLocations;
    }

    public SearchResponseFoldability getFoldability() {
        return mFoldability;
    }

    public boolean isRestaurantExperience() {
        return mIsRestaurantExperience;
    }

    public int getPosition() {
        return mPosition;
    }

    public String getQuery() {
        return mQuery;
    }

    public List<SearchFilter> getFilters() {
        return mFilters;
    }

    public Location getLocation() {
        return mLocation;
    }

    public int getTotalResults() {
        return mTotalResults;
    }

    public boolean isCached() {
        return mIsCached;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(mAttachments);
        parcel.writeValue(mSections);
        parcel.writeTypedList(mSeparators);
        parcel.writeTypedList(mResults);
        parcel.writeTypedList(mLocations);
        parcel.writeSerializable(mFoldability);
        parcel.writeInt(mIsRestaurantExperience ? 1 : 0);
        parcel.writeInt(mPosition);
        parcel.writeValue(mQuery);
        parcel.writeValue(mFilters);
        parcel.writeParcelable(mLocation, 0);
        parcel.writeInt(mTotalResults);
        parcel.writeInt(mIsCached ? 1 : 0);
        parcel.writeValue(cachedResults);
        parcel.writeTypedList(fallbackResults);
        parcel.writeValue(folded);
        parcel.writeParcelable(location, 0);
        parcel.writeValue(locationResult);
        parcel.writeTypedList(primaryResults);
        parcel.writeValue(queryExperience);
        parcel.writeValue(sectionResults);
        parcel.writeValue(sections);
        parcel.writeInt(totalResults);
    }

    public void readFromParcel(Parcel parcelSource) {
        mAttachments = (List<SearchFilter>) parcelSource.readValue(List.class.getClassLoader());
        mSections = (List<SearchSection>) parcelSource.readValue(List.class.getClassLoader());
        mSeparators = parcelSource.createTypedArrayList(SearchSeparator.CREATOR);
        mResults = parcelSource.createTypedArrayList(BusinessSearchResult.CREATOR);
        mLocations = parcelSource.createTypedArrayList(Location.CREATOR);
        mFoldability = (SearchResponseFoldability) parcelSource.readSerializable();
        mIsRestaurantExperience = parcelSource.readInt() != 0;
        mPosition = parcelSource.readInt();
        mQuery = (String) parcelSource.readValue(String.class.getClassLoader());
        mFilters = (List<SearchFilter>) parcelSource.readValue(List.class.getClassLoader());
        mLocation = parcelSource.readParcelable(Location.class.getClassLoader());
        mTotalResults = parcelSource.readInt();
        mIsCached = parcelSource.readInt() != 0;
        cachedResults = (String) parcelSource.readValue(String.class.getClassLoader());
        fallbackResults = parcelSource.createTypedArrayList(BusinessSearchResult.CREATOR);
        folded = (String) parcelSource.readValue(String.class.getClassLoader());
        location = parcelSource.readParcelable(Location.class.getClassLoader());
        locationResult = (String) parcelSource.readValue(String.class.getClassLoader());
        primaryResults = parcelSource.createTypedArrayList(BusinessSearchResult.CREATOR);
        queryExperience = (String) parcelSource.readValue(String.class.getClassLoader());
        sectionResults = (String) parcelSource.readValue(String.class.getClassLoader());
        sections = (String) parcelSource.readValue(String.class.getClassLoader());
        totalResults = parcelSource.readInt();
    }

    public void parseFromJson(JSONObject json) throws JSONException {
        if (!json.isNull("separators")) {
            mSeparators = JsonUtil.parseJsonList(json.optJSONArray("separators"), SearchSeparator.CREATOR);
        } else {
            mSeparators = new ArrayList<SearchSeparator>();
        }
        if (!json.isNull("results")) {
            mResults = JsonUtil.parseJsonList(json.optJSONArray("results"), BusinessSearchResult.CREATOR);
        } else {
            mResults = new ArrayList<BusinessSearchResult>();
        }
        if (!json.isNull("locations")) {
            mLocations = JsonUtil.parseJsonList(json.optJSONArray("locations"), Location.CREATOR);
        } else {
            mLocations = new ArrayList<Location>();
        }
        mIsRestaurantExperience = json.optBoolean("is_restaurant_experience");
        mPosition = json.optInt("position");
        if (!json.isNull("query")) {
            mQuery = json.optString("query");
        }
        if (!json.isNull("location")) {
            mLocation = Location.CREATOR.parse(json.getJSONObject("location"));
        }
        mTotalResults = json.optInt("total_results");
        mIsCached = json.optBoolean("is_cached");
        if (!json.isNull("cached_results")) {
            cachedResults = json.optString("cached_results");
        }
        if (!json.isNull("fallback_results")) {
            fallbackResults = JsonUtil.parseJsonList(json.optJSONArray("fallback_results"), BusinessSearchResult.CREATOR);
        } else {
            fallbackResults = new ArrayList<BusinessSearchResult>();
        }
        if (!json.isNull("folded")) {
            folded = json.optString("folded");
        }
        if (!json.isNull("location")) {
            location = Location.CREATOR.parse(json.getJSONObject("location"));
        }
        if (!json.isNull("location_result")) {
            locationResult = json.optString("location_result");
        }
        if (!json.isNull("primary_results")) {
            primaryResults = JsonUtil.parseJsonList(json.optJSONArray("primary_results"), BusinessSearchResult.CREATOR);
        } else {
            primaryResults = new ArrayList<BusinessSearchResult>();
        }
        if (!json.isNull("query_experience")) {
            queryExperience = json.optString("query_experience");
        }
        if (!json.isNull("section_results")) {
            sectionResults = json.optString("section_results");
        }
        if (!json.isNull("sections")) {
            sections = json.optString("sections");
        }
        totalResults = json.optInt("total_results");
    }

    public JSONObject writeJSON() throws JSONException {
        JSONObject json = new JSONObject();
        if (mSeparators != null) {
            JSONArray array = new JSONArray();
            for (SearchSeparator item : mSeparators) {
                array.put(item.writeJSON());
            }
            json.put("separators", array);
        }
        if (mResults != null) {
            JSONArray array = new JSONArray();
            for (BusinessSearchResult item : mResults) {
                array.put(item.writeJSON());
            }
            json.put("results", array);
        }
        if (mLocations != null) {
            JSONArray array = new JSONArray();
            for (Location item : mLocations) {
                array.put(item.writeJSON());
            }
            json.put("locations", array);
        }
        json.put("is_restaurant_experience", mIsRestaurantExperience);
        json.put("position", mPosition);
        if (mQuery != null) {
            json.put("query", mQuery);
        }
        if (mLocation != null) {
            json.put("location", mLocation.writeJSON());
        }
        json.put("total_results", mTotalResults);
        json.put("is_cached", mIsCached);
        if (cachedResults != null) {
            json.put("cached_results", cachedResults);
        }
        if (fallbackResults != null) {
            JSONArray array = new JSONArray();
            for (BusinessSearchResult item : fallbackResults) {
                array.put(item.writeJSON());
            }
            json.put("fallback_results", array);
        }
        if (folded != null) {
            json.put("folded", folded);
        }
        if (location != null) {
            json.put("location", location.writeJSON());
        }
        if (locationResult != null) {
            json.put("location_result", locationResult);
        }
        if (primaryResults != null) {
            JSONArray array = new JSONArray();
            for (BusinessSearchResult item : primaryResults) {
                array.put(item.writeJSON());
            }
            json.put("primary_results", array);
        }
        if (queryExperience != null) {
            json.put("query_experience", queryExperience);
        }
        if (sectionResults != null) {
            json.put("section_results", sectionResults);
        }
        if (sections != null) {
            json.put("sections", sections);
        }
        json.put("total_results", totalResults);
        return json;
    }
}
