/*
 * Models a carousel whose items arrive as raw JSON strings together with an item type name. On its
 * first call, getItems picks a parser for that type, parses each raw string into an item and
 * caches the list. isEmpty goes through the same path after checking the type. A single shared
 * empty carousel is available through getEmpty, held by an enum. The remaining accessors expose
 * base values and are final.
 */
package com.dalrolio.android.model.network.v2;

import android.os.Parcel;

import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.model.network.BusinessSearchResult;
import com.dalrolio.android.model.network.FoodDiscoveryItem;
import com.dalrolio.parcelgen.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GenericCarousel extends GenericCarouselBase {
    /**
     * Both paths build a blank carousel and let the base class read it; the parsed item cache
     * stays unset until getItems runs.
     */
    public static final JsonParser.DualCreator<GenericCarousel> CREATOR = new JsonParser.DualCreator<GenericCarousel>() {
        @Override
        public GenericCarousel[] newArray(int size) {
            return new GenericCarousel[size];
        }

        @Override
        public GenericCarousel createFromParcel(Parcel in) {
            GenericCarousel object = new GenericCarousel();
            object.readFromParcel(in);
            return object;
        }

        @Override
        public GenericCarousel parse(JSONObject in) throws JSONException {
            GenericCarousel object = new GenericCarousel();
            object.readFromJson(in);
            return object;
        }
    };
    /**
     * Lazily filled cache of parsed items; null means either not parsed yet or that the item type
     * had no parser.
     */
    private List<CarouselItem> items;
    private String title = null;


    /**
     * Minimal contract for parsed entries: each exposes an id.
     */
    public interface CarouselItem {
        String getId();
    }

    /** A carousel item that holds carousel items of its own. */
    public interface CarouselOwner {
        List<CarouselItem> getCarouselItems();
    }
    
    /**
     * Every call returns the same instance, created by the holder the first time it is needed, so
     * any change to it is seen by all callers.
     */
    public static GenericCarousel getEmpty() {
        return GenericCarouselHolder.empty();
    }

    /**
     * Checks the item type first so getItems is never reached with a null type. A type with no
     * parser also counts as empty, because getItems then returns null.
     */
    public final boolean isEmpty() {
        return super.getItemType() == null || getItems() == null || getItems().isEmpty();
    }

    // Parses the raw JSON items with the creator matching the item type; unknown types give null.
    private List<GenericCarousel.CarouselItem> parseItems() {
        JsonParser.DualCreator creator;
        // A switch on a String throws NullPointerException for null, so the item type must be set
        // before getItems is called. Four search-result types share BusinessSearchResult.CREATOR.
        switch (super.getItemType()) {
            case "reservation_business_search_result":
                creator = BusinessSearchResult.CREATOR;
                break;
            case "recommended_search":
                creator = RecommendedSearch.CREATOR;
                break;
            case "business_search_result":
                creator = BusinessSearchResult.CREATOR;
                break;
            case "pickup_business_search_result":
                creator = BusinessSearchResult.CREATOR;
                break;
            case "delivery_business_search_result":
                creator = BusinessSearchResult.CREATOR;
                break;
            case "food_discovery":
                creator = FoodDiscoveryItem.CREATOR;
                break;
            case "business":
                creator = YelpBusiness.CREATOR;
                break;
            default:
                creator = null;
                break;
        }
        // An unrecognised type such as "events" gives null, not an empty list.
        if (creator == null) {
            return null;
        }
        List carouselItems = new ArrayList<>();
        for (String itemJson : super.getRawItems()) {
            // One malformed string aborts the whole parse with IllegalStateException carrying only
            // the original message, so no partial list is cached.
            try {
                carouselItems.add(creator.parse(new JSONObject(itemJson)));
            } catch (JSONException e) {
                throw new IllegalStateException(e.getMessage());
            }
        }
        return carouselItems;
    }

    public final List<GenericCarousel.CarouselItem> getItems() {
        // A null result is not remembered, so for an unknown type every call runs parseItems
        // again.
        if (items == null) {
            items = parseItems();
        }
        return items;
    }

    /**
     * The enum holder defers creating the empty carousel until empty() first touches the class,
     * and class initialisation runs that creation only once.
     */
    public enum GenericCarouselHolder {
        INSTANCE;

        static final GenericCarousel EMPTY;

        static {
            EMPTY = new GenericCarousel();
        }

        public static GenericCarousel empty() {
            return EMPTY;
        }
    }

    @Override
    public final CarouselTarget getTarget() {
        return super.getTarget();
    }

    @Override
    public final CarouselBanner getBanner() {
        return super.getBanner();
    }

    /**
     * Raw JSON strings as received. Once getItems has cached its parsed result, later reads of the
     * items do not reparse these strings.
     */
    @Override
    public final List<String> getRawItems() {
        return super.getRawItems();
    }

    @Override
    public final CarouselStyle getStyle() {
        return super.getStyle();
    }

    @Override
    public final String getSubtitle() {
        return super.getSubtitle();
    }

    @Override
    public final String getTitle() {
        return super.getTitle();
    }

    @Override
    public final String getItemType() {
        return super.getItemType();
    }
}
