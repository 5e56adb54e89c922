/*
 * Base type for one tag in the search filter bar, holding its title, key and button type while
 * subclasses supply its value, active state and update step. The static helpers turn a tapped tag
 * into the next request's filter params. applyToRequest starts from the current distance, sort and
 * filters, clears distance or resets sort when the tapped tag is of that kind, then adds the
 * search filter of the chosen option. indexOfFilter finds a tag's position by key.
 */
package com.dalrolio.android.ui.activities.search;

import android.text.TextUtils;
import android.util.Pair;

import com.dalrolio.android.model.network.DistanceFilter;
import com.dalrolio.android.model.network.FilterOption;
import com.dalrolio.android.model.network.FilterParams;
import com.dalrolio.android.model.network.Sort;

import java.util.List;

/**
 * Represents some filter in the horizontal scrolling bar.
 * Ex: $$, OPEN, 10 mi
 */
public abstract class SearchTagFilter {

    protected String title;
    protected String key;
    /**
     * The button type decides how getValue is read: one FilterOption for REGULAR_BUTTON, a List of
     * FilterOption for PRICE_BUTTON.
     */
    protected SearchTagButtonType buttonType;

    public enum SearchTagButtonType {
        REGULAR_BUTTON,
        PRICE_BUTTON,
        DISTANCE_BUTTON,
        SORT_BUTTON
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public SearchTagButtonType getButtonType() {
        return buttonType;
    }

    public abstract Object getValue();

    public abstract void update(boolean isRemovable, int index);

    public abstract boolean isActive();

    public static FilterParams applyToRequest(Pair<SearchTagFilter, Integer> selectedFilterPair, FilterParams source) {
        DistanceFilter distance = source.getDistance();
        Sort sort = source.getSort();
        // Tapping the distance tag drops the distance and tapping the sort tag resets sort to
        // Sort.Default; other tag types keep the source values.
        if (selectedFilterPair.first.getButtonType() == SearchTagButtonType.DISTANCE_BUTTON) {
            distance = null;
        } else if (selectedFilterPair.first.getButtonType() == SearchTagButtonType.SORT_BUTTON) {
            sort = Sort.Default;
        }

        FilterParams filterRequest = new FilterParams(distance, sort, source.getFilters());

        // Distance and sort tags give null here, so for them the new params differ from the source
        // only by the cleared distance or sort.
        FilterOption selectedFilter = getSelectedFilter(selectedFilterPair);
        if (selectedFilter != null) {
            filterRequest.addFilter(selectedFilter.getSearchFilter());
        }
        return filterRequest;
    }

    /**
     * For PRICE_BUTTON the pair's second value indexes the option list, so 2 picks the third price
     * option and an index past the end throws IndexOutOfBoundsException; other non-regular types
     * return null.
     */
    static FilterOption getSelectedFilter(Pair<SearchTagFilter, Integer> selectedFilterPair) {
        SearchTagFilter selectedFilter = selectedFilterPair.first;
        FilterOption filter = null;
        SearchTagFilter.SearchTagButtonType buttonType = selectedFilter.getButtonType();
        if (buttonType == SearchTagFilter.SearchTagButtonType.REGULAR_BUTTON) {
            filter = (FilterOption) selectedFilter.getValue();
        } else if (buttonType == SearchTagFilter.SearchTagButtonType.PRICE_BUTTON) {
            filter = ((List<FilterOption>) selectedFilter.getValue()).get(selectedFilterPair.second);
        }
        return filter;
    }

    /* Checks the key of each filter to see which one matches the filterName. */
    static int indexOfFilter(String filterName, List<SearchTagFilter> filtersList) {
        // Stays -1 when no key matches, including for an empty list; on duplicate keys the first
        // match wins, and TextUtils.equals lets a null name match a null key.
        int indexOfFilter = -1;
        for (int i = 0; i < filtersList.size(); i++) {
            if (TextUtils.equals(filterName, filtersList.get(i).getKey())) {
                indexOfFilter = i;
                break;
            }
        }
        return indexOfFilter;
    }
}
