package com.dalrolio.android.model.network;

import com.dalrolio.android.model.network.v2.GenericCarousel.CarouselItem;
import com.dalrolio.android.model.network.v2.GenericCarousel.CarouselItem;
import com.dalrolio.android.serializable.SearchActionAttribute;
import com.dalrolio.android.serializable.YelpBusiness;

import java.util.List;

/**
 * A fresh copy of one business with its search actions, action attributes and carousel items, to
 * be applied to the search results that show it.
 */
public class BusinessUpdate {

    private final YelpBusiness business;
    private final List<SearchAction> actions;
    private final List<SearchActionAttribute> searchActionAttributes;
    private final List<CarouselItem> items;

    public BusinessUpdate(YelpBusiness business, List<SearchAction> actions,
                          List<SearchActionAttribute> searchActionAttributes, List<CarouselItem> items) {
        this.business = business;
        this.actions = actions;
        this.searchActionAttributes = searchActionAttributes;
        this.items = items;
    }

    public String getBusinessId() {
        return business.getId();
    }

    public YelpBusiness getBusiness() {
        return business;
    }

    public List<SearchAction> getActions() {
        return actions;
    }

    public List<SearchActionAttribute> getSearchActionAttributes() {
        return searchActionAttributes;
    }

    public List<CarouselItem> getItems() {
        return items;
    }
}
