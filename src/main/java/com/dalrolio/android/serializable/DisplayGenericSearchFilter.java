/*
 * Wraps a GenericSearchFilter with its parent link and priority, so that search filter lists can
 * be sorted, picked by id and turned into display labels. Most getters read through
 * getGenericSearchFilter(), so the wrapped filter must be set before getFilterId, getFilterType,
 * isSelected or isPriceRange are called. It can be set by JSON, by a Parcel or by
 * setGenericSearchFilter. selectFiltersById keeps the caller's id order, and getDisplayTexts
 * builds one label per selected filter, with special text for price-range and open-now filters.
 */
package com.dalrolio.android.serializable;

import com.dalrolio.android.model.network.OpenNowGenericSearchFilter;
import android.os.Parcel;
import android.text.TextUtils;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.services.DateTimeFormatter;
import com.dalrolio.android.ui.activities.search.vertical.CategorySearchAdapter;
import com.dalrolio.parcelgen.JsonParser;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class DisplayGenericSearchFilter extends _DisplayGenericSearchFilter implements Comparable {

    /**
     * Builds instances from JSON or from a Parcel, each time by filling a fresh object through
     * readFromJson or readFromParcel.
     */
    public static final JsonParser.DualCreator<DisplayGenericSearchFilter> CREATOR = new JsonParser.DualCreator<DisplayGenericSearchFilter>() {

        @Override
        public DisplayGenericSearchFilter parse(JSONObject jsonobject) throws JSONException {
            DisplayGenericSearchFilter obj = new DisplayGenericSearchFilter();
            obj.readFromJson(jsonobject);
            return obj;
        }

        @Override
        public DisplayGenericSearchFilter createFromParcel(Parcel parcel) {
            DisplayGenericSearchFilter obj = new DisplayGenericSearchFilter();
            obj.readFromParcel(parcel);
            return obj;
        }

        @Override
        public DisplayGenericSearchFilter[] newArray(int size) {
            return new DisplayGenericSearchFilter[size];
        }

    };

    @Override
    public int compareTo(Object object) {
        // Throws ClassCastException for any other type; the ordering looks only at priority,
        // through compareSelection.
        DisplayGenericSearchFilter another = (DisplayGenericSearchFilter) object;
        return compareSelection(another);
    }

    @Override
    public boolean equals(Object object) {
        // Equality and hashing come from the base class, and the contains check in
        // selectFiltersById relies on this equality.
        return super.equals(object);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    /**
     * True when the filter's id matches the filter id of any CategorySearchAdapter.Category
     * constant; TextUtils.equals also treats two nulls as equal.
     */
    private static boolean isCategory(DisplayGenericSearchFilter filter) {
        for (CategorySearchAdapter.Category category : CategorySearchAdapter.Category.values()) {
            if (TextUtils.equals(category.getFilterId(), filter.getFilterId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * For each id in turn, appends every filter with that id that is not already chosen, so the
     * result follows the order of ids, not of filtersToSelectFrom. An id that matches nothing adds
     * nothing, and a repeated id adds no duplicates. Example: ids [b, a] over filters [a, b] gives
     * [b, a].
     */
    public static List<DisplayGenericSearchFilter> selectFiltersById(List<String> ids, List<DisplayGenericSearchFilter> filtersToSelectFrom) {
        List<DisplayGenericSearchFilter> selectedFilters = new ArrayList<DisplayGenericSearchFilter>();
        for (String id : ids) {
            for (DisplayGenericSearchFilter f : filtersToSelectFrom) {
                if (id.equals(f.getFilterId()) && !selectedFilters.contains(f)) {
                    selectedFilters.add(f);
                }
            }
        }
        return selectedFilters;
    }

    /**
     * Returns an empty list for null input; otherwise it gives at most one text per filter, in
     * input order.
     */
    public static List<CharSequence> getDisplayTexts(List<DisplayGenericSearchFilter> filters) {
        List<CharSequence> displayTexts = new ArrayList<CharSequence>();
        if (filters != null) {
            CharSequence text;
            for (DisplayGenericSearchFilter filter : filters) {
                // Filters under a selected parent, and category filters, give no text here.
                if (!filter.isParentSelected() && !isCategory(filter)) {

                    if (filter.getFilterId().startsWith("RestaurantsPriceRange2.")
                            && filter.isSelected()) {
                       // The part after the prefix must be an integer string, or parseInt throws
                       // NumberFormatException; for example, id RestaurantsPriceRange2.3 gives
                       // priceRange 3, which the price-range formatter turns into text.
                       int priceRange = Integer.parseInt(filter.getFilterId().substring("RestaurantsPriceRange2.".length()));
                        text = AppData.instance().getPriceRangeFormatter().getPriceRangeText(priceRange);
                        displayTexts.add(text);
                    } else if ((filter.getFilterType() == GenericSearchFilter.FilterType.OpenNow) && filter.isSelected()) {
                        // The cast assumes every OpenNow-typed filter wraps an
                        // OpenNowGenericSearchFilter.
                        OpenNowGenericSearchFilter openNow = (OpenNowGenericSearchFilter) filter.getGenericSearchFilter();
                        if (openNow.hasTime()) {
                            Calendar calendar = DateTimeFormatter.normalize(Calendar.getInstance());
                            // getTime() is added in minutes to the normalized current calendar;
                            // with 90, the shown time is 90 minutes after that instant.
                            calendar.add(Calendar.MINUTE, openNow.getTime());
                            // The formatter takes seconds, hence the division of milliseconds by
                            // 1000, and it formats in the device's default time zone.
                            String time = DateTimeFormatter.format(AppData.instance().getString(R.string.event_time_format),
                                    TimeZone.getDefault(), calendar.getTimeInMillis() / 1000L);
                            text = AppData.instance().getString(R.string.open_at_with_time, time);
                            displayTexts.add(text);
                        } else {
                            text = AppData.instance().getString(R.string.filter_open_now);
                            displayTexts.add(text);
                        }
                    } else if (filter.isSelected()) {
                        text = filter.getDisplayText();
                        displayTexts.add(text);
                    }
                }
            }
        }
        return displayTexts;
    }

    /**
     * Prioritized filters sort before non-prioritized ones, and two filters with equal priority
     * compare as 0, so a stable sort keeps their existing order.
     */
    public int compareSelection(DisplayGenericSearchFilter another) {
        if ((isPrioritized() && another.isPrioritized()) || (!isPrioritized() && !another.isPrioritized())) {
            return 0;
        } else if (isPrioritized() && !another.isPrioritized()) {
            return -1;
        } else {
            return 1;
        }
    }

    public String getFilterId() {
        return getGenericSearchFilter().getId();
    }

    public boolean isDisplayableType() {
        // Requires a selected parent and one of five filter types; a null type returns false
        // before the type comparisons run.
        return isParentSelected()
                && (getFilterType() != null)
                && (getFilterType() == GenericSearchFilter.FilterType.Boolean
                    || getFilterType() == GenericSearchFilter.FilterType.Category
                    || getFilterType() == GenericSearchFilter.FilterType.OpenNow
                    || getFilterType() == GenericSearchFilter.FilterType.Platform
                    || getFilterType() == GenericSearchFilter.FilterType.Reservation);
    }

    public GenericSearchFilter.FilterType getFilterType() {
        return getGenericSearchFilter().getFilterType();
    }

    public void setGenericSearchFilter(GenericSearchFilter filter) {
        mGenericSearchFilter = filter;
    }

    public boolean isSelected() {
        return getGenericSearchFilter().isSelected();
    }

    public boolean isParentSelected() {
        // A filter with no parent counts as not having a selected parent.
        return (getParent() != null) && getParent().isSelected();
    }

    public boolean isPriceRange() {
        // Uses the same id prefix that getDisplayTexts checks for price-range labels.
        return getFilterId().startsWith("RestaurantsPriceRange2.");
    }

}
