/*
 * A search hit wrapping a business together with typed search actions and their attributes, plus
 * static helpers that stamp search context onto results, export them to JSON, collect their
 * businesses and swap in an updated business by id. Each action is a concrete subclass chosen by
 * its SearchActionType: JSON parsing reads the tag from the action's "type" field, and the parcel
 * format writes the tag string before each action so readFromParcel can pick the class loader.
 * Both lists start empty and are only appended to, so parsing into an instance that already holds
 * actions adds to them rather than replacing them.
 */
package com.dalrolio.android.serializable;

import com.dalrolio.android.model.network.Reservation;
import android.os.Parcel;
import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;
import com.dalrolio.android.appdata.webrequests.BusinessSearchRequest;
import com.dalrolio.android.ui.panels.businesssearch.BusinessSearchResultHolder;
import com.dalrolio.parcelgen.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BusinessSearchResult extends _BusinessSearchResult implements Mappable, BusinessSearchResultHolder {

    /**
     * Holds Platform, RequestAQuote, Reservation or CallForReservations action objects, each
     * reporting its tag through getActionType.
     */
    private ArrayList<SearchAction> actions = new ArrayList<>();
    private ArrayList<SearchActionAttribute> actionAttributes = new ArrayList<>();

    /**
     * Sets the query on every business unconditionally but fills the format mode only where it is
     * still null, so an existing mode wins. Every result must have a non-null business.
     */
    public static void applySearchParams(List<BusinessSearchResult> results, String query, BusinessSearchRequest.FormatMode formatMode) {
        for (BusinessSearchResult result : results) {
            YelpBusiness business = result.getBusiness();
            business.setSearchQuery(query);
            if (business.formatMode == null)
                business.formatMode = formatMode;
        }
    }

    /**
     * Keeps list order; each element is serialized with its own writeJson.
     */
    public static JSONArray toJsonArray(List<BusinessSearchResult> list) throws JSONException {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < list.size(); ++i) {
            jsonArray.put(list.get(i).writeJson());
        }
        return jsonArray;
    }

    /**
     * Returns a new list in the same order; a null input gives an empty list, while null
     * businesses inside the list are copied as null.
     */
    public static List<YelpBusiness> getBusinesses(List<BusinessSearchResult> list) {
        final List<YelpBusiness> businesses = new ArrayList<>();
        if (list == null) return businesses;

        for (int i = 0; i < list.size(); i++) {
            businesses.add(list.get(i).getBusiness());
        }

        return businesses;
    }

    /**
     * Replaces only the first result whose business id matches, and TextUtils.equals also matches
     * two null ids; if nothing matches the list is left unchanged.
     */
    public static void updateBusiness(List<BusinessSearchResult> results, YelpBusiness business) {
        for (BusinessSearchResult result : results) {
            if (TextUtils.equals(result.getBusiness().getId(), business.getId())) {
                result.setBusiness(business);
                break;
            }
        }
    }

    @Override
    public LatLng getLatLng() {
        return business.getLatLng();
    }

    @Override
    public void parseFromJson(JSONObject json) throws JSONException {
        super.parseFromJson(json);
        JSONArray actions = json.optJSONArray("actions");
        JSONArray actionAttributes = json.optJSONArray("search_action_attributes");

        if (actions != null) {
            for (int i = 0; i < actions.length(); i++) {
                // getJSONObject and getString throw if an entry is not an object or lacks "type",
                // aborting the whole parse.
                JSONObject searchAction = actions.getJSONObject(i);
                SearchActionType type = SearchActionType.parseSearchActionType(searchAction.getString("type"));

                // Type strings that match no constant parse to null and are skipped; matching
                // ignores case.
                if (type != null) {
                    switch (type) {
                        case Platform:
                            PlatformSearchAction platformAction = PlatformSearchAction.CREATOR.parse(searchAction);
                            this.actions.add(platformAction);
                            break;
                        case RequestAQuote:
                            RequestAQuoteSearchAction requestAQuoteSearchAction = RequestAQuoteSearchAction.CREATOR.parse(searchAction);
                            this.actions.add(requestAQuoteSearchAction);
                            break;
                        case Reservation:
                            ReservationSearchAction reservationSearchAction = ReservationSearchAction.CREATOR.parse(searchAction);
                            this.actions.add(reservationSearchAction);
                            break;
                        case Call:
                            CallForReservationsSearchAction callAction = CallForReservationsSearchAction.CREATOR.parse(searchAction);
                            this.actions.add(callAction);
                            break;
                        // With the four current constants every case is handled, so this is
                        // reached only if a constant is added without a branch.
                        default:
                            throw new UnsupportedOperationException("Type " + type + " is not supported.");
                    }
                }
            }
            // Nested inside the actions check, so attributes are read only when the JSON also has
            // an actions array.
            if (actionAttributes != null) {
                for (int i = 0; i < actionAttributes.length(); i++) {
                    SearchActionAttribute searchActionAttribute = SearchActionAttribute.CREATOR.parse(actionAttributes.getJSONObject(i));
                    this.actionAttributes.add(searchActionAttribute);
                }
            }
        }
    }

    @Override
    public void readFromParcel(Parcel parcel) {
        super.readFromParcel(parcel);

        // Count written by writeToParcel, followed by that many tag-and-parcelable pairs.
        final int count = parcel.readInt();
        for (int i = 0; i < count; i++) {
            SearchAction searchAction;
            // The tag string written before each action picks which class loader reads the
            // following parcelable.
            SearchActionType type = SearchActionType.parseSearchActionType(parcel.readString());
            switch (type) {
                case Platform:
                    searchAction = (SearchAction) parcel.readParcelable(PlatformSearchAction.class.getClassLoader());
                    break;
                case RequestAQuote:
                    searchAction = (SearchAction) parcel.readParcelable(RequestAQuoteSearchAction.class.getClassLoader());
                    break;
                case Reservation:
                    searchAction = (SearchAction) parcel.readParcelable(ReservationSearchAction.class.getClassLoader());
                    break;
                case Call:
                    searchAction = (SearchAction) parcel.readParcelable(CallForReservationsSearchAction.class.getClassLoader());
                    break;
                default:
                    throw new UnsupportedOperationException("Type " + type + " is not supported.");
            }
            // Action attributes follow all actions in the parcel.
            actions.add(searchAction);
        }
        // The attribute list is the last value written by writeToParcel.
        parcel.readTypedList(actionAttributes, SearchActionAttribute.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);

        final int count = actions.size();
        parcel.writeInt(count);
        for (int j = 0; j < count; j++) {
            SearchAction searchAction = actions.get(j);
            parcel.writeString(searchAction.getActionType().typeAsString);
            // Each branch casts to the concrete class matching the tag just written, so a tag and
            // its object can never disagree in the parcel.
            switch (searchAction.getActionType()) {
                case Platform:
                    parcel.writeParcelable((PlatformSearchAction) searchAction, i);
                    break;
                case RequestAQuote:
                    parcel.writeParcelable((RequestAQuoteSearchAction) searchAction, i);
                    break;
                case Reservation:
                    parcel.writeParcelable((ReservationSearchAction) searchAction, i);
                    break;
                case Call:
                    parcel.writeParcelable((CallForReservationsSearchAction) searchAction, i);
                    break;
                default:
                    throw new UnsupportedOperationException("Type " + searchAction.getActionType() + " is not supported.");
            }
        }
        parcel.writeTypedList(actionAttributes);
    }

    /**
     * Serves both JSON parsing and the Parcelable contract, each by filling a fresh instance.
     */
    public static final JsonParser.DualCreator<BusinessSearchResult> CREATOR = new JsonParser.DualCreator<BusinessSearchResult>() {
        @Override
        public BusinessSearchResult[] newArray(int size) {
            return new BusinessSearchResult[size];
        }

        @Override
        public BusinessSearchResult parse(JSONObject response) throws JSONException {
            BusinessSearchResult result = new BusinessSearchResult();
            result.parseFromJson(response);
            return result;
        }

        @Override
        public BusinessSearchResult createFromParcel(Parcel p) {
            BusinessSearchResult searchResult = new BusinessSearchResult();
            searchResult.readFromParcel(p);
            return searchResult;
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BusinessSearchResult that = (BusinessSearchResult) o;

        return !(getResultType() != null ? !getResultType().equals(that.getResultType()) : that.getResultType() != null)
                && !(getResultSource() != null ? !getResultSource().equals(that.getResultSource()) : that.getResultSource() != null)
                && !(getBusiness() != null ? !getBusiness().equals(that.getBusiness()) : that.getBusiness() != null)
                && !(actions != null ? !actions.equals(that.actions) : that.actions != null);
    }

    public void setBusiness(YelpBusiness business) {
        this.business = business;
    }

    public ArrayList<SearchAction> getActions() {
        return actions;
    }

    public ArrayList<SearchActionAttribute> getActionAttributes() {
        return this.actionAttributes;
    }

    @Override
    public BusinessSearchResult asSearchResult() {
        return this;
    }

    /**
     * typeAsString is the wire form used both in the JSON "type" field and as the parcel tag.
     */
    public static enum SearchActionType {
        Platform("platform"),
        RequestAQuote("request_a_quote"),
        Reservation("reservation"),
        Call("call");

        /**
         * Linear scan ignoring case: "RESERVATION" gives Reservation, "unknown" gives null, and
         * null input also gives null because equalsIgnoreCase(null) is false.
         */
        private static SearchActionType parseSearchActionType(String value) {
            for (SearchActionType type : SearchActionType.values()) {
                if (type.typeAsString.equalsIgnoreCase(value)) {
                    return type;
                }
            }
            return null;
        }

        private String typeAsString;

        SearchActionType(String type) {
            typeAsString = type;
        }
    }
}
