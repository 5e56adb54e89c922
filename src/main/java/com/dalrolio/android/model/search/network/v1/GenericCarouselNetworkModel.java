/*
 * Turns a carousel's raw JSON item strings, inherited from BaseNetworkModel, into typed SearchItem
 * objects. parseItems picks a JSON creator from the content type and parses each raw string into
 * one item. For plain business search results, attachAds then keeps only the results that have an
 * entry in the ads map, marking each one as an ad. getItems runs this on first use and stores the
 * list in the items field. CREATOR builds instances from JSON or a Parcel, and isEmpty2 reports
 * whether the carousel has anything to show.
 */
package com.dalrolio.android.model.search.network.v1;

import android.os.Parcel;

import com.dalrolio.android.model.ads.network.AdNetworkModel;
import com.dalrolio.android.model.bizpage.network.BizPageResponse;
import com.dalrolio.android.model.nearby.network.FoodDiscoveryResult;
import com.dalrolio.android.model.network.v2.RecommendedSearch;
import com.dalrolio.android.model.network.BusinessSearchResult;
import com.dalrolio.android.model.search.network.v1.SearchMetadata;
import com.dalrolio.parcelgen.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All of the data for a generic carousel. It uses {@link BaseNetworkModel}
 * and contains the methods to parse a set of raw JSON items based on the
 * {@link GenericCarouselNetworkModel.ItemContentType}.
 */
public class GenericCarouselNetworkModel extends BaseNetworkModel {
    /**
     * Parsed items, filled lazily by getItems. It is null until the first call, and it stays null
     * after a call whose content type has no parser.
     */
    private List<GenericCarouselNetworkModel.SearchItem> items;

    /**
     * Holds one shared empty model. The enum's class is loaded, and EMPTY created, only when
     * emptyInstance first reaches into it.
     */
    enum GenericCarouselNetworkModelHolder {
        INSTANCE;

        static final GenericCarouselNetworkModel EMPTY = new GenericCarouselNetworkModel();

        public static GenericCarouselNetworkModel empty() {
            return EMPTY;
        }
    }

    /**
     * Every call returns the same instance, so all callers share one empty model.
     */
    public static GenericCarouselNetworkModel emptyInstance() {
        return GenericCarouselNetworkModelHolder.empty();
    }

    /**
     * Both paths start from the no-argument constructor and then fill the inherited fields, from a
     * JSONObject in parse or from a Parcel in createFromParcel. In both cases items stays null
     * until getItems is called.
     */
    public static final JsonParser.DualCreator<GenericCarouselNetworkModel> CREATOR = new JsonParser.DualCreator<GenericCarouselNetworkModel>() {
        @Override
        public GenericCarouselNetworkModel parse(JSONObject jsonObject) throws JSONException {
            GenericCarouselNetworkModel panel = new GenericCarouselNetworkModel();
            panel.readFromJson(jsonObject);
            return panel;
        }

        @Override
        public GenericCarouselNetworkModel createFromParcel(Parcel in) {
            GenericCarouselNetworkModel panel = new GenericCarouselNetworkModel();
            panel.readFromParcel(in);
            return panel;
        }

        @Override
        public GenericCarouselNetworkModel[] newArray(int i) {
            return new GenericCarouselNetworkModel[i];
        }
    };

    /**
     * Applies only when the content type is BUSINESS_SEARCH_RESULT, the list is non-empty and the
     * ads map is non-null and non-empty; otherwise the input list is returned as is. When it
     * applies, the result is a new list holding only the results whose id is a key of the ads map,
     * each given its ad and marked. For example, items with ids a, b and c and an ads map keyed by
     * b give a list holding just b.
     */
    public final List<GenericCarouselNetworkModel.SearchItem> attachAds(List<GenericCarouselNetworkModel.SearchItem> items) {
        List<GenericCarouselNetworkModel.SearchItem> itemsWithAds;
        List<BusinessSearchResult> results;
        if (getContentType() == ItemContentType.BUSINESS_SEARCH_RESULT &&
                !items.isEmpty() &&
                this.getAdsMap() != null &&
                !this.getAdsMap().isEmpty()) {
            // The double cast does no element check; it relies on parseItems having filled the
            // list through BusinessSearchResult.CREATOR for this content type.
            results = (List<BusinessSearchResult>) (List<?>) items;
            itemsWithAds = new ArrayList<>();
            for (BusinessSearchResult result : results) {
                if (this.getAdsMap().containsKey(result.getId())) {
                    result.setAd(this.getAdsMap().get(result.getId()));
                    result.markAsAd();
                    itemsWithAds.add(result);
                }
            }
        } else {
            itemsWithAds = items;
        }
        return itemsWithAds;
    }

    private List<GenericCarouselNetworkModel.SearchItem> parseItems() {
        ItemContentType itemType = getContentType();
        JsonParser.DualCreator itemCreator = null;
        List<SearchItem> items;
        // OFFER_ADS and LOADING have no case here, so itemCreator stays null and the method
        // returns null. The pickup, reservation and delivery variants share the business search
        // result parser, but only BUSINESS_SEARCH_RESULT gets ads attached.
        switch (itemType) {
            case RECOMMENDED_SEARCH:
                itemCreator = RecommendedSearch.CREATOR;
                break;
            case BUSINESS_SEARCH_RESULT:
                itemCreator = BusinessSearchResult.CREATOR;
                break;
            case PICKUP_BUSINESS_SEARCH_RESULT:
                itemCreator = BusinessSearchResult.CREATOR;
                break;
            case RESERVATION_BUSINESS_SEARCH_RESULT:
                itemCreator = BusinessSearchResult.CREATOR;
                break;
            case DELIVERY_BUSINESS_SEARCH_RESULT:
                itemCreator = BusinessSearchResult.CREATOR;
                break;
            case FOOD_DISCOVERY:
                itemCreator = FoodDiscoveryResult.CREATOR;
                break;
            case BUSINESS:
                itemCreator = BizPageResponse.CREATOR;
                break;
        }
        if (itemCreator == null) {
            items = null;
        } else {
            items = new ArrayList();
            // Each raw string is parsed as its own JSON object, so the output keeps the order of
            // getRawJsonItems.
            for (String itemJson : super.getRawJsonItems()) {
                try {
                    GenericCarouselNetworkModel.SearchItem item = (GenericCarouselNetworkModel.SearchItem) itemCreator.parse(new JSONObject(itemJson));
                    items.add(item);
                } catch (JSONException e) {
                    throw new IllegalStateException(e.getMessage());
                }
            }
            items = attachAds(items);
        }
        return items;
    }

    /**
     * Returns all of the parsed items in their object models.
     */
    public final List<GenericCarouselNetworkModel.SearchItem> getItems() {
        // Only a non-null result is cached, so a type without a parser goes through parseItems
        // again on every call.
        if (this.items == null) {
            this.items = parseItems();
        }
        return this.items;
    }

    /**
     * These final overrides only delegate to the inherited getters, so subclasses cannot change
     * the values that parseItems and attachAds read.
     */
    @Override
    public final SearchMetadata getSearchMetadata() {
        return super.getSearchMetadata();
    }

    @Override
    public final SearchRequestInfo getSearchRequestInfo() {
        return super.getSearchRequestInfo();
    }

    @Override
    public final List<String> getRawJsonItems() {
        return super.getRawJsonItems();
    }

    @Override
    public final SearchContext getSearchContext() {
        return super.getSearchContext();
    }

    @Override
    public final String getTitle() {
        return super.getTitle();
    }

    @Override
    public final String getSubtitle() {
        return super.getSubtitle();
    }

    @Override
    public final ItemContentType getContentType() {
        return super.getContentType();
    }

    @Override
    public final Map<String, AdNetworkModel> getAdsMap() {
        return super.getAdsMap();
    }

    /**
     * True when there is no content type or no parsed items. If the type has no parser, getItems()
     * returns null and this returns true.
     */
    public final boolean isEmpty2() {
        boolean empty;
        // Checking the content type first means getItems, and its switch on the type, is never
        // reached with a null type.
        if (super.getContentType() == null) {
            empty = true;
        } else {
            List<GenericCarouselNetworkModel.SearchItem> parsed = getItems();
            empty = parsed == null || parsed.isEmpty();
        }
        return empty;
    }

    /**
     * A model used to represent the generic item types that are supported for a model used for rendering a carousel.
     */
    public interface SearchItem {

        /**
         * The item id.
         */
        String getId();
    }

    /**
     * The type of the items in a carousel, matched by its API string.
     */
    public enum ItemContentType {
        RESERVATION_BUSINESS_SEARCH_RESULT("reservation_business_search_result"),
        RECOMMENDED_SEARCH("recommended_search"),
        BUSINESS_SEARCH_RESULT("business_search_result"),
        PICKUP_BUSINESS_SEARCH_RESULT("pickup_business_search_result"),
        DELIVERY_BUSINESS_SEARCH_RESULT("delivery_business_search_result"),
        FOOD_DISCOVERY("food_discovery"),
        BUSINESS("business"),
        OFFER_ADS("offer_ads"),
        LOADING("loading");

        /**
         * The string that names this type in API data; fromApiString matches against it.
         */
        public String apiString;

        ItemContentType(String apiString) {
            this.apiString = apiString;
        }

        /** Returns the type with the given API string, or null if none matches. */
        public static ItemContentType fromApiString(String apiString) {
            // Scans in declaration order using a case-sensitive equals. A null or unknown string
            // matches nothing and yields null; for example, "Business" does not match BUSINESS.
            for (ItemContentType type : values()) {
                if (type.apiString.equals(apiString)) {
                    return type;
                }
            }
            return null;
        }
    }
}
