/*
 * Business search response that adds request context (query, format mode, result offset), resolved
 * location or candidate locations, selected display filters and fold state to the generated parsed
 * fields. CREATOR.parseSearchResponse stores the query and format mode before calling
 * parseFromJson, because parsing stamps them onto every result and local-ad result. The parcel
 * path reads the parent fields, then the subclass fields, in the same order writeToParcel wrote
 * them. getResults falls back to the alternate results whenever the primary list is null or empty,
 * and parsing treats that fallback list as the shown list.
 */
package com.dalrolio.android.serializable;

import android.location.Address;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.utils.ApiResultCode;
import com.dalrolio.android.appdata.webrequests.BusinessSearchRequest;
import com.dalrolio.android.appdata.webrequests.SearchRequest.SearchResponse;
import com.dalrolio.android.appdata.webrequests.SearchRequest.SearchResponse.Foldability;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BusinessSearchResponse extends _BusinessSearchResponse implements SearchResponse {

    private Address location;
    /**
     * Starts as an immutable empty list so getLocations returns a list before any parse; parsing
     * replaces it with a new mutable list.
     */
    private List<Address> locations = Collections.emptyList();
    private String query;
    private BusinessSearchRequest.FormatMode formatMode;
    private List<DisplayGenericSearchFilter> genericFilters;
    private Foldability foldability;
    /**
     * Offset supplied by the caller at parse time, kept unchanged through parcels.
     */
    private int resultOffset;

    /**
     * Subclass fields follow the parent's in this fixed order; readFromParcel must read them back
     * identically or every later value is misread.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeString(query);
        parcel.writeSerializable(formatMode);
        parcel.writeTypedList(locations);
        parcel.writeTypedList(genericFilters);
        parcel.writeParcelable(location, i);
        parcel.writeSerializable(foldability);
        parcel.writeInt(resultOffset);
    }

    @Override
    public void readFromParcel(Parcel parcel) {
        // Parent fields were written first, so they must be consumed before the subclass fields.
        super.readFromParcel(parcel);
        query = parcel.readString();
        formatMode = (BusinessSearchRequest.FormatMode) parcel.readSerializable();
        locations = parcel.createTypedArrayList(Address.CREATOR);
        genericFilters = parcel.createTypedArrayList(DisplayGenericSearchFilter.CREATOR);
        location = parcel.readParcelable(Address.class.getClassLoader());
        foldability = (Foldability) parcel.readSerializable();
        resultOffset = parcel.readInt();
    }

    /**
     * Acts as both the Parcelable creator and the JSON entry point, since the JSON alone does not
     * carry the query, format mode or offset.
     */
    public static final SearchResponseFactory CREATOR = new SearchResponseFactory() {
        @Override
        public BusinessSearchResponse[] newArray(int size) {
            return new BusinessSearchResponse[size];
        }

        @Override
        public BusinessSearchResponse parseSearchResponse(JSONObject obj,
                                                          String query, BusinessSearchRequest.FormatMode formatMode,
                                                          int offset, boolean unfolded) throws JSONException {
            BusinessSearchResponse response = new BusinessSearchResponse();
            // Query and format mode must be set before parseFromJson, which copies them onto each
            // result; set afterwards, results would receive null.
            response.query = query;
            response.formatMode = formatMode;
            response.parseFromJson(obj);
            // True forces UNFOLDED even when the JSON's folded flag is set; false keeps the fold
            // state chosen during parsing.
            if (unfolded) {
                response.foldability = Foldability.UNFOLDED;
            }
            response.resultOffset = offset;
            return response;
        }

        @Override
        public BusinessSearchResponse createFromParcel(Parcel p) {
            BusinessSearchResponse response = new BusinessSearchResponse();
            response.readFromParcel(p);
            return response;
        }
    };

    /**
     * Requires query and formatMode to be set beforehand; otherwise null values are stamped onto
     * the results.
     */
    @Override
    public void parseFromJson(JSONObject objectResponse) throws JSONException {
        super.parseFromJson(objectResponse);
        // Uses getResults, so when the primary list is empty the alternate results are the ones
        // stamped and counted.
        List<BusinessSearchResult> resultList = getResults();
        if (resultList != null && !resultList.isEmpty()) {
            BusinessSearchResult.applySearchParams(resultList, query, formatMode);
            // Example: the server sends total 0 with 3 results, so total becomes 3; a positive
            // total such as 120 is kept even with only 3 results present.
            if (total <= 0) {
                total = resultList.size();
            }
        }
        JSONObject loc = objectResponse.optJSONObject("location");
        if (loc != null) {
            this.location = parseAddress(loc);
        }
        // A fresh list on every parse; it stays empty unless the message code equals
        // MULTIPLE_LOCATIONS, and then each entry of message.locations that is an object becomes
        // an Address while other entries are skipped.
        List<Address> locations = new ArrayList<Address>();
        JSONObject message = objectResponse.optJSONObject("message");
        if (message != null) {
            int code = message.optInt("code");
            if (code == ApiResultCode.MULTIPLE_LOCATIONS.getIntCode()) {
                JSONArray jsonLocations = message.optJSONArray("locations");
                final int count = jsonLocations.length();
                for (int i = 0; i < count; i++) {
                    JSONObject location = jsonLocations.optJSONObject(i);
                    if (location != null) {
                        locations.add(parseAddress(location));
                    }
                }
            }
        }
        this.locations = locations;
        // Must run after super.parseFromJson, which supplies both the filter ids and the search
        // filters.
        this.genericFilters = DisplayGenericSearchFilter.selectFiltersById(getFilterIds(), getSearchFilters());
        // Reflects the JSON folded flag; parseSearchResponse may then override it to UNFOLDED.
        this.foldability = folded ? Foldability.FOLDED : Foldability.UNFOLDED;
        // Runs after the parent parse has filled localAds and localAdResults, and the local-ad
        // results then get the same query and format mode as the main results.
        SearchResultLocalAd.attachBusinesses(localAds, localAdResults);
        BusinessSearchResult.applySearchParams(localAdResults, query, formatMode);
    }

    @Override
    public List<BusinessSearchResult> getResults() {
        return results != null && !results.isEmpty() ? results : alternateResults;
    }

    @Override
    public Address getLocation() {
        return location;
    }

    @Override
    public List<Address> getLocations() {
        return locations;
    }

    @Override
    public Foldability getFoldability() {
        return foldability;
    }

    @Override
    public int getResultOffset() {
        return resultOffset;
    }

    @Override
    public String getQuery() {
        return query;
    }

    @Override
    public List<DisplayGenericSearchFilter> getGenericFilters() {
        return genericFilters;
    }

    /**
     * Builds a platform Address in the default locale from latitude, longitude, three consecutive
     * address lines (indices 0 to 2), state, country code and display name, each read from the
     * given JSON object by a helper.
     */
    private Address parseAddress(JSONObject location) {
        Address address = new Address(Locale.getDefault());
        address.setLatitude(YelpJsonUtil.getDouble("latitude", location));
        address.setLongitude(YelpJsonUtil.getDouble("longitude", location));
        address.setAddressLine(0, YelpJsonUtil.getString("address1", location));
        address.setAddressLine(1, YelpJsonUtil.getString("address2", location));
        address.setAddressLine(2, YelpJsonUtil.getString("address3", location));
        address.setAdminArea(YelpJsonUtil.getString("state", location));
        address.setCountryCode(YelpJsonUtil.getString("country", location));
        address.setFeatureName(YelpJsonUtil.getString("display",location));
        return address;
    }

    /**
     * Extends the Parcelable creator with the JSON entry point that also takes the request
     * context.
     */
    public interface SearchResponseFactory extends Parcelable.Creator<BusinessSearchResponse> {
        BusinessSearchResponse parseSearchResponse(JSONObject response, String query, BusinessSearchRequest.FormatMode formatMode, int offset, boolean unfolded) throws JSONException;
    }
}
