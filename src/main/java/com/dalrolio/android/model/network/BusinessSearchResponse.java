/*
 * Holds one page of business search results along with its filters, filter groups, fold state,
 * query experience and position in a list of responses. The creator's create method records the
 * query and format mode before parsing, because parseFromJson feeds both into the format applied
 * to primary and section results. Parsing keeps the raw JSON so that refresh can later rebuild a
 * fresh response from it. Parcel writing and reading append this class's fields after the base
 * class's, in one fixed order that both methods must share.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.annotations.Ownership;
import com.dalrolio.android.model.enums.BusinessFormatMode;
import com.dalrolio.android.model.enums.SearchResponseFoldability;
import com.dalrolio.android.model.enums.SearchResponseQueryExperienceName;
import com.dalrolio.android.utils.ApiResultCode;
import com.dalrolio.parcelgen.JsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Object representing results from a search.
 */
@Ownership
public final class BusinessSearchResponse extends SearchResponseBase implements SearchResponse {

    /**
     * create sets query and formatMode first, because parseFromJson reads them. After parsing, a
     * true isFoldable forces UNFOLDED over whatever the JSON gave, while false keeps the parsed
     * foldability. Position is set last, and parsing does not touch it.
     */
    public static final BusinessSearchResponseCreator CREATOR =
            new BusinessSearchResponseCreator() {
                @Override
                public BusinessSearchResponse create(JSONObject jsonData, String query,
                                               BusinessFormatMode businessFormatMode, int position,
                                               boolean isFoldable) throws JSONException {
                    BusinessSearchResponse business = new BusinessSearchResponse();
                    business.query = query;
                    business.formatMode = businessFormatMode;
                    business.parseFromJson(jsonData);
                    if (isFoldable) {
                        business.foldability = SearchResponseFoldability.UNFOLDED;
                    }
                    business.position = position;
                    return business;
                }

                @Override
                public BusinessSearchResponse createFromParcel(Parcel source) {
                    BusinessSearchResponse obj = new BusinessSearchResponse();
                    obj.readFromParcel(source);
                    return obj;
                }

                @Override
                public BusinessSearchResponse[] newArray(int size) {

                    return new BusinessSearchResponse[size];
                }
            };

    public String query;
    /**
     * Starts as an empty object, so refresh on an instance that was never parsed returns the
     * shared empty response. It is not written to the Parcel, so an instance restored from a
     * Parcel behaves the same way.
     */
    private JSONObject rawJson = new JSONObject(); //Stores the raw json from the server
    private BusinessFormatMode formatMode;
    private List<SearchFilter> filters;
    /** The offered filters in groups, when the answer groups them. */
    private List<SearchFilter> filterGroups;
    private boolean filterGroupsExpanded;
    private SearchResponseFoldability foldability;
    private SearchResponseQueryExperienceName queryExperienceName;
    /**
     * Set by create, then carried through the Parcel and through refresh.
     */
    public int position;

    /**
     * Whether this is a cached result.
     */
    public boolean cached = false;

    /**
     * @return singleton instance of an empty BusinessSearchResponse
     */
    public static BusinessSearchResponse getEmpty() {
        return BusinessSearchResponseHolder.empty();
    }

    public enum BusinessSearchResponseHolder {
        INSTANCE;

        /**
         * EMPTY and PENDING are two distinct instances, so a caller can tell them apart by
         * reference; both are shared, so a change to either is seen by everyone holding it.
         */
        static final BusinessSearchResponse EMPTY = new BusinessSearchResponse();
        static final BusinessSearchResponse PENDING = new BusinessSearchResponse();

        public static BusinessSearchResponse empty() {
            return EMPTY;
        }

        public static BusinessSearchResponse pending() {
            return PENDING;
        }
    }

    @Override
    public final List<SearchFilter> getAttachments() {
        return super.getAttachments();
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Base fields go first, then these fields in the exact order readFromParcel reads them;
        // filterGroupsExpanded travels as an int, 1 for true.
        super.writeToParcel(dest, flags);
        dest.writeString(query);
        dest.writeSerializable(formatMode);
        dest.writeTypedList(filters);
        dest.writeTypedList(filterGroups);
        dest.writeInt(filterGroupsExpanded ? 1 : 0);
        dest.writeParcelable(location, flags);
        dest.writeSerializable(foldability);
        dest.writeSerializable(queryExperienceName);
        dest.writeInt(position);
    }

    @Override
    public final void readFromParcel(Parcel source) {
        // Must mirror writeToParcel exactly, since reordering either side shifts every field that
        // follows; enum values come back through readSerializable and need casting.
        super.readFromParcel(source);
        query = source.readString();
        formatMode = (BusinessFormatMode) source.readSerializable();
        filters = source.createTypedArrayList(SearchFilter.CREATOR);
        filterGroups = source.createTypedArrayList(SearchFilter.CREATOR);
        filterGroupsExpanded = source.readInt() != 0;
        location = source.readParcelable(Location.class.getClassLoader());
        foldability = (SearchResponseFoldability) source.readSerializable();
        queryExperienceName = (SearchResponseQueryExperienceName) source.readSerializable();
        position = source.readInt();
    }

    @Override
    public final void parseFromJson(JSONObject jsonData) throws JSONException {
        super.parseFromJson(jsonData);
        // getResults picks the primary list or the fallback, so the format mode is applied to
        // whichever list will be shown.
        List<BusinessSearchResult> results = getResults();
        if (results != null && !results.isEmpty()) {
            BusinessSearchResult.applyFormatMode(results, query, formatMode);
            // A server total of zero or below is replaced by the result count, e.g. a total of 0
            // with 8 results gives 8; a positive total is kept even if it is smaller.
            if (totalResults <= 0) {
                totalResults = results.size();
            }
        }

        filters = SearchFilter.fromFilterOptions(super.getFilterOptions(), super.getAttachments());
        // Groups are parsed only when filter_groups is present and not null; otherwise
        // filterGroups keeps its previous value, which is null on a new instance. A missing
        // filter_groups_expanded reads as false.
        if (!jsonData.isNull("filter_groups")) {
            filterGroups = JsonUtil.parseJsonList(jsonData.getJSONArray("filter_groups"), SearchFilter.CREATOR);
        }
        filterGroupsExpanded = jsonData.optBoolean("filter_groups_expanded");

        // The presence of the key decides foldability: if present, it is FOLDED or UNFOLDED
        // according to the base's folded flag; if absent, UNFOLDABLE.
        if (jsonData.has("is_folded")) {
            foldability = folded ?
                    SearchResponseFoldability.FOLDED :
                    SearchResponseFoldability.UNFOLDED;
        } else {
            foldability = SearchResponseFoldability.UNFOLDABLE;
        }

        queryExperienceName = SearchResponseQueryExperienceName.UNCLASSIFIED;
        // A value that upper-cases to no constant name leaves UNCLASSIFIED in place, e.g.
        // restaurants gives RESTAURANTS but pizza stays UNCLASSIFIED.
        if (jsonData.has("query_experience")) {
            try {
                queryExperienceName = SearchResponseQueryExperienceName.valueOf(queryExperience.toUpperCase(Locale.ENGLISH));
            } catch (IllegalArgumentException e) {
                //do nothing
            }
        }

        // Apply formatMode to the business results in the sections
        SearchSection.collectBusinessResults(sections, sectionResults);
        BusinessSearchResult.applyFormatMode(sectionResults, query, formatMode);

        // Stored last, after every field is set, so refresh can parse the same JSON again.
        rawJson = jsonData;
    }

    @Override
    public final List<BusinessSearchResult> getResults() {
        // A null or empty primary list defers to fallbackResults.
        if (primaryResults != null && !primaryResults.isEmpty()) {
            return primaryResults;
        }
        return fallbackResults;
    }

    @Override
    public final List<Location> getLocations() {
        // Returns the locations only when the location result carries the MULTIPLE_LOCATIONS code;
        // otherwise, including when there is no location result, it returns the new empty list.
        List<Location> locations = new ArrayList<Location>();
        if (locationResult != null) {
            if (locationResult.getCode() == ApiResultCode.MULTIPLE_LOCATIONS.getIntCode()) {
                locations = locationResult.getLocations();
            }
        }
        return locations;
    }

    @Override
    public final SearchResponseFoldability getFoldability() {
        return foldability;
    }

    @Override
    public final boolean isRestaurantExperience() {
        return SearchResponseQueryExperienceName.isRestaurantExperience(queryExperienceName);
    }

    @Override
    public final int getPosition() {
        return position;
    }

    @Override
    public final String getQuery() {
        return query;
    }

    @Override
    public final List<SearchFilter> getFilters() {
        return filters;
    }

    @Override
    public final Location getLocation() {
        return location;
    }

    @Override
    public final int getTotalResults() {
        return totalResults;
    }

    @Override
    public final List<SearchSection> getSections() {
        return super.getSections();
    }

    @Override
    public final List<SearchSeparator> getSeparators() {
        return super.getSeparators();
    }

    @Override
    public final void updateBusiness(BusinessUpdate update) {
        // Every result whose business id equals the update's id gets its actions, action
        // attributes, items and business replaced; the loop does not stop at the first match.
        for (BusinessSearchResult searchResult : getResults()) {
            if (update.getBusinessId().equals(searchResult.getBusiness().getId())) {
                searchResult.mActions = update.getActions();
                searchResult.mSearchActionAttributes = update.getSearchActionAttributes();
                searchResult.setItems(update.getItems());
                searchResult.setBusiness(update.getBusiness());
            }
        }
    }

    @Override
    public final void clearCachedResults() {
        cachedResults = null;
    }

    @Override
    public final boolean isCached() {
        return cached;
    }

    /**
     * Refresh this info by parsing the previously downloaded JSON
     * using the business format mode.
     *
     * @return A new response parsed from the original JSON
     * passed into this object, or the empty response.
     */
    public final BusinessSearchResponse refresh() {
        // A length of zero means nothing was parsed, so the shared empty response stands in.
        if (rawJson.length() <= 0) {
            return BusinessSearchResponseHolder.empty();
        }

        try {
            // The stored folded flag is passed as isFoldable, so a response whose JSON marked it
            // folded comes back UNFOLDED, and any other keeps its parsed foldability. The cached
            // flag is copied across because create does not set it, and a JSON error also yields
            // the empty response.
            BusinessSearchResponse response =
                    CREATOR.create(rawJson, query, formatMode, position, folded);
            response.cached = this.cached;
            return response;
        } catch (JSONException exception) {
            return BusinessSearchResponseHolder.empty();
        }
    }

    /**
     * Extends the Parcel creator with a JSON path that also takes the query, format mode, position
     * and fold flag needed during parsing.
     */
    public interface BusinessSearchResponseCreator extends Parcelable.Creator<BusinessSearchResponse> {
        BusinessSearchResponse create(JSONObject jsonData, String query, BusinessFormatMode businessFormatMode,
                                 int position, boolean isFoldable) throws JSONException;
    }

    /** Whether the answer offers its filters in groups. */
    public final boolean usesFilterGroups() {
        // A null group list and an empty one both count as not grouped.
        return filterGroups != null && !filterGroups.isEmpty();
    }

    public final List<SearchFilter> getFilterGroups() {
        return filterGroups;
    }

    public final boolean isFilterGroupsExpanded() {
        return filterGroupsExpanded;
    }
}
