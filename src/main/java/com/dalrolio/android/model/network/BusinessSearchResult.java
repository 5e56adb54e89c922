/*
 * Models one business entry in a search result. It holds the base class's carousel items, id and
 * business, plus a list of typed search actions and a list of search action attributes. Instances
 * come either from JSON, where CREATOR.parse calls populateFromJson, or from a Parcel, where
 * createFromParcel calls readFromParcel. writeToParcel writes the layout that readFromParcel
 * expects, putting each action's type string before it so the right class can be chosen when
 * reading. One shared instance from the nested holder enum stands for a loading entry and is
 * recognized by identity. Static helpers stamp a request id and a default format mode onto a list
 * of results, or collect their businesses.
 */
package com.dalrolio.android.model.network;

import com.dalrolio.android.serializable.SearchActionAttribute;
import com.dalrolio.android.serializable.YelpBusiness;
import android.os.Parcel;

import com.google.android.gms.maps.model.LatLng;
import com.dalrolio.android.annotations.Ownership;
import com.dalrolio.android.model.network.Identifiable;
import com.dalrolio.android.model.network.Displayable;
import com.dalrolio.android.model.enums.BusinessFormatMode;
import com.dalrolio.android.model.network.v2.GenericCarousel;
import com.dalrolio.android.model.network.v2.GenericCarousel.CarouselItem;
import com.dalrolio.parcelgen.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import com.dalrolio.android.ui.panels.businesssearch.BusinessProvider;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most interface methods hand back base-class fields, and getSelf returns this instance itself.
 */
@Ownership
public class BusinessSearchResult extends BusinessResultBase
        implements GenericCarousel.CarouselOwner, Displayable, Identifiable, BusinessProvider {

    /**
     * Both paths start from the private no-argument constructor, so the action and attribute lists
     * begin empty and are then filled by populateFromJson or readFromParcel.
     */
    public static final JsonParser.DualCreator<BusinessSearchResult> CREATOR = new JsonParser.DualCreator<BusinessSearchResult>() {
        @Override
        public BusinessSearchResult parse(JSONObject jsonObject) throws JSONException {
            BusinessSearchResult result = new BusinessSearchResult();
            result.populateFromJson(jsonObject);
            return result;
        }

        @Override
        public BusinessSearchResult createFromParcel(Parcel parcel) {
            BusinessSearchResult result = new BusinessSearchResult();
            result.readFromParcel(parcel);
            return result;
        }

        @Override
        public BusinessSearchResult[] newArray(int size) {
            return new BusinessSearchResult[size];
        }
    };

    /**
     * Maps an action's type string to a constant. The two rewards constants are parsed and
     * parceled with the same action class, RewardsSearchAction.
     */
    public enum SearchActionType {
        Platform("platform"),
        RequestAQuote("request_a_quote"),
        Reservation("reservation"),
        Call("call"),
        YelpRewardV1("yelp_rewards"),
        YelpRewardV2("rewards_v2");

        private String typeAsString;

        SearchActionType(String typeAsString) {
            this.typeAsString = typeAsString;
        }

        /**
         * The comparison ignores case, so "CALL" gives Call. An unknown string or a null gives
         * null, because equalsIgnoreCase(null) is false for every constant.
         */
        private static SearchActionType parseSearchActionType(String typeString) {
            for (SearchActionType type : values()) {
                if (type.typeAsString.equalsIgnoreCase(typeString)) {
                    return type;
                }
            }
            return null;
        }
    }

    /**
     * populateFromJson and readFromParcel append to these lists, so running either one on an
     * instance that is already filled adds the entries a second time.
     */
    public List<SearchAction> mActions = new ArrayList<>();
    public List<SearchActionAttribute> mSearchActionAttributes = new ArrayList<>();

    private BusinessSearchResult() {
    }

    /**
     * The given lists become the fields themselves, so later appends also show up in the caller's
     * lists. A null actions list makes getActions return null.
     */
    public BusinessSearchResult(List<CarouselItem> items, String id, YelpBusiness business,
                                List<SearchAction> actions, List<SearchActionAttribute> searchActionAttributes) {
        super(items, id, business);
        mActions = actions;
        mSearchActionAttributes = searchActionAttributes;
    }

    public final void setItems(List<CarouselItem> items) {
        this.carouselItems = items;
    }

    @Override
    public final void populateFromJson(JSONObject jsonObj) throws JSONException {
        super.populateFromJson(jsonObj);
        JSONArray actions = jsonObj.optJSONArray("actions");
        JSONArray searchActionAttributesJson = jsonObj.optJSONArray("search_action_attributes");
        // With no "actions" array, no actions are parsed, but the attributes array is still read.
        if (actions == null) {
            actions = new JSONArray();
        }
        for (int i = 0; i < actions.length(); i++) {
            JSONObject action = actions.getJSONObject(i);
            // getString throws JSONException when an action has no "type". An unrecognized type
            // yields null and that action is skipped, so the other actions still parse.
            SearchActionType actionType = SearchActionType.parseSearchActionType(action.getString("type"));
            if (actionType == null) {
                continue;
            }
            switch (actionType) {
                case Platform:
                    mActions.add(PlatformSearchAction.CREATOR.parse(action));
                    break;
                case RequestAQuote:
                    mActions.add(RequestAQuoteSearchAction.CREATOR.parse(action));
                    break;
                case Reservation:
                    mActions.add(ReservationSearchAction.CREATOR.parse(action));
                    break;
                case Call:
                    mActions.add(CallSearchAction.CREATOR.parse(action));
                    break;
                case YelpRewardV1:
                case YelpRewardV2:
                    mActions.add(RewardsSearchAction.CREATOR.parse(action));
                    break;
                // Every constant has a case above, so this branch is reached only if a constant is
                // added without a matching case.
                default:
                    throw new UnsupportedOperationException("Type " + actionType + " is not supported.");
            }

        }
        // Without an attributes array the list is left as it is, which is empty for instances made
        // through CREATOR.
        if(searchActionAttributesJson == null){
            return;
        }
        for(int i = 0; i < searchActionAttributesJson.length(); i++){
            JSONObject attributeJson = searchActionAttributesJson.getJSONObject(i);
            mSearchActionAttributes.add(SearchActionAttribute.CREATOR.parse(attributeJson));
        }
    }


    /**
     * Must read fields in exactly the order writeToParcel writes them: base fields, count, then a
     * type string and a parcelable per action, then the search action attributes.
     */
    @Override
    public final void readFromParcel(Parcel p) {
        // Base fields come first, matching the super.writeToParcel call at the start of
        // writeToParcel.
        super.readFromParcel(p);
        // Search action attributes are read back after the actions.
        int numActions = p.readInt();
        for (int i = 0; i < numActions; i++) {
            String actionString = p.readString();
            // The string read here is always the typeAsString of a known constant written by
            // writeToParcel. A null result would make the switch throw NullPointerException.
            SearchActionType actionType = SearchActionType.parseSearchActionType(actionString);
            SearchAction action;
            switch (actionType) {
                case Platform:
                    // The concrete class's loader is passed so that readParcelable can find that
                    // class's CREATOR.
                    action = p.readParcelable(PlatformSearchAction.class.getClassLoader());
                    break;
                case RequestAQuote:
                    action = p.readParcelable(RequestAQuoteSearchAction.class.getClassLoader());
                    break;
                case Reservation:
                    action = p.readParcelable(ReservationSearchAction.class.getClassLoader());
                    break;
                case Call:
                    action = p.readParcelable(CallSearchAction.class.getClassLoader());
                    break;
                case YelpRewardV1:
                case YelpRewardV2:
                    action = p.readParcelable(RewardsSearchAction.class.getClassLoader());
                    break;
                default:
                    throw new UnsupportedOperationException("Type " + actionType + " is not supported.");
            }
            mActions.add(action);
        }
        // Fills the existing list in place with the entries that writeTypedList wrote last in
        // writeToParcel.
        p.readTypedList(mSearchActionAttributes, SearchActionAttribute.CREATOR);
    }

    /**
     * writeToParcel will write the instance's data to a parcel object. It does not write CREATOR to
     * the parcel object.
     *
     * @param dest  The parcel object to write to
     * @param flags Flags that determine how the object will behave based on their binary characteristics
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The count must be written before the actions, because readFromParcel loops exactly that
        // many times.
        int numActions = mActions.size();
        dest.writeInt(numActions);
        for (int i = 0; i < numActions; i++) {
            SearchAction action = mActions.get(i);
            // This type string is what readFromParcel switches on to pick the class loader, so it
            // must come before the parcelable it tags.
            dest.writeString(action.getSearchActionType().typeAsString);
            // Every branch writes the action the same way. The switch only rejects a type that has
            // no case.
            switch (action.getSearchActionType()) {
                case Platform:
                    dest.writeParcelable(action, flags);
                    break;
                case RequestAQuote:
                    dest.writeParcelable(action, flags);
                    break;
                case Reservation:
                    dest.writeParcelable(action, flags);
                    break;
                case Call:
                    dest.writeParcelable(action, flags);
                    break;
                case YelpRewardV1:
                case YelpRewardV2:
                    dest.writeParcelable(action, flags);
                    break;
                default:
                    throw new UnsupportedOperationException("Type " + action.getSearchActionType() + " is not supported.");
            }
        }
        // Must stay last, after all the actions, to match readFromParcel.
        dest.writeTypedList(mSearchActionAttributes);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        BusinessSearchResult that = (BusinessSearchResult) o;

        // Equality covers the carousel items, name, business and actions. The id field and the
        // search action attributes are not compared.
        if (carouselItems != null ? !carouselItems.equals(that.carouselItems) : that.carouselItems != null) {
            return false;
        }
        if (getName() != null ? !getName().equals(that.getName()) : that.getName() != null) {
            return false;
        }
        if (business != null ? !business.equals(that.business) : that.business != null) {
            return false;
        }
        return mActions != null ? mActions.equals(that.mActions) : that.mActions == null;
    }

    public final void setBusiness(final YelpBusiness business) {
        this.business = business;
    }

    public final List<SearchAction> getActions() {
        return mActions;
    }

    /**
     * Returns the first action in list order whose type equals the argument, or null if there is
     * none. Rewards V1 and V2 count as different types here.
     */
    public final SearchAction getAction(SearchActionType searchActionType) {
        for (SearchAction action : mActions) {
            if (action.getSearchActionType().equals(searchActionType)) {
                return action;
            }
        }
        return null;
    }

    public final List<SearchActionAttribute> getSearchActionAttributes(){
        return mSearchActionAttributes;
    }

    @Override
    public final String getId() {
        // Taken from the business object, so business must be set before this is called.
        return business.getId();
    }

    public final void setId(String id) {
        this.id = id;
    }

    @Override
    public final boolean isClosed() {
        return super.isClosed();
    }

    public final void markSeen() {
        this.seen = true;
    }

    @Override
    public final String getName() {
        return super.getName();
    }

    @Override
    public final LatLng getLatLng() {
        return this.business.getLatLng();
    }

    @Override
    public final YelpBusiness getBusiness() {
        return business;
    }

    @Override
    public final List<CarouselItem> getCarouselItems() {
        return carouselItems;
    }

    public final boolean isLoading() {
        // An identity check: only the single shared instance counts as loading, never an equal
        // copy such as one recreated from a parcel.
        return this == BusinessSearchResultHolder.loading();
    }

    public static BusinessSearchResult getLoading() {
        return BusinessSearchResultHolder.loading();
    }

    // The loading instance is created lazily, when BusinessSearchResultHolder is first referenced.
    public enum BusinessSearchResultHolder {
        INSTANCE;

        /**
         * Built with the private constructor, so it has empty action and attribute lists and
         * nothing from JSON.
         */
        static final BusinessSearchResult LOADING = new BusinessSearchResult();

        public static BusinessSearchResult loading() {
            return LOADING;
        }
    }

    @Override
    public final BusinessSearchResult getSelf() {
        return this;
    }

    /**
     * Every result's request id is overwritten. The format mode is set only where the business has
     * none, so an existing mode is kept. Both the list and each result's business must be
     * non-null.
     */
    public static void applyFormatMode(List<BusinessSearchResult> results, String requestId,
                                       BusinessFormatMode formatModes) {
        for (final BusinessSearchResult result : results) {
            result.business.requestId = requestId;
            if (result.business.formatMode == null) {
                result.business.formatMode = formatModes;
            }
        }
    }

    /**
     * A null input gives an empty list. Order is kept, and a result with a null business adds a
     * null entry.
     */
    public static List<YelpBusiness> getBusinesses(List<BusinessSearchResult> businessSearchResults) {
        final List<YelpBusiness> businesses = new ArrayList<>();
        if (businessSearchResults != null) {
            for (int i = 0; i < businessSearchResults.size(); i++) {
                businesses.add(businessSearchResults.get(i).business);
            }
        }
        return businesses;
    }

}
