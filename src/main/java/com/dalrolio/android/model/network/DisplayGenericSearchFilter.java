/*
 * Wraps a GenericSearchFilter for display. Key, type and selection state are read through to the
 * wrapped filter, and helpers turn filters into labels for the user. filterByKeys picks category
 * filters and orders them by a list of keys. getDisplayLabels builds labels for visible, selected
 * filters, checking in turn for a category label, then a price range, then open-now, then falling
 * back to the plain label. compareTo sorts prioritized filters ahead of the rest. The CREATOR
 * rebuilds instances from a Parcel or JSON by filling a fresh empty object.
 */
package com.dalrolio.android.model.network;

import android.content.Context;
import android.os.Parcel;
import android.text.TextUtils;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.serializable.GenericSearchFilter;
import com.dalrolio.android.services.DateUtils;
import com.dalrolio.android.ui.util.CategoryResources;
import com.dalrolio.parcelgen.JsonParser;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class DisplayGenericSearchFilter extends _DisplayGenericSearchFilter implements Comparable<DisplayGenericSearchFilter> {

    @Override
    public int compareTo(DisplayGenericSearchFilter other) {
        return compareToFilter(other);
    }

    /**
     * equals and hashCode both defer to the superclass, which keeps the pair consistent.
     * filterByKeys depends on this equals through List.contains.
     */
    @Override
    public boolean equals(Object other) {
        return super.equals(other);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    /** Used to regenerate object instances that have been persisted to a Parcel or JSON. */
    public static final JsonParser.DualCreator<DisplayGenericSearchFilter> CREATOR = new JsonParser.DualCreator() {

        @Override
        public Object createFromParcel(Parcel source) {
            return fromParcel(source);
        }

        @Override
        public Object[] newArray(int size) {
            return createArray(size);
        }

        @Override
        public Object parse(JSONObject source) throws JSONException {
            return fromJson(source);
        }

        public DisplayGenericSearchFilter[] createArray(int size) {
            return new DisplayGenericSearchFilter[size];
        }

        public DisplayGenericSearchFilter fromParcel(Parcel source) {
            DisplayGenericSearchFilter instance = new DisplayGenericSearchFilter();
            instance.readFromParcel(source);
            return instance;
        }

        public DisplayGenericSearchFilter fromJson(JSONObject source) throws JSONException {
            DisplayGenericSearchFilter instance = new DisplayGenericSearchFilter();
            instance.populateFromJson(source);
            return instance;
        }

    };

    /**
     * Returns 0 when getCategoryValue finds no value, which covers non-category filters and empty
     * keys. hasCategoryLabel reads 0 as "no label". Otherwise the resource id comes from
     * CategoryResources.
     */
    public static int getCategoryLabelRes(Context context, DisplayGenericSearchFilter displayFilter) {
        String categoryValue = getCategoryValue(displayFilter);
        if (categoryValue == null) {
            return 0;
        } else {
            return CategoryResources.getLabelRes(context, categoryValue);
        }
    }

    public static String getCategoryValue(DisplayGenericSearchFilter displayFilter) {
        if (displayFilter.getFilterType() == GenericSearchFilter.FilterType.Category) {
            String bundleUri = displayFilter.getCategoryFilter().getKey();
            if (!TextUtils.isEmpty(bundleUri)) {
                // the value is the part after the "bundle://" scheme
                return bundleUri.substring("bundle://".length());
            }
        }
        return null;
    }

    /**
     * Any non-zero resource id counts as having a label.
     */
    public static boolean hasCategoryLabel(Context context, DisplayGenericSearchFilter displayFilter) {
        return getCategoryLabelRes(context, displayFilter) != 0;
    }

    /**
     * Filter the full list of category filters to the few selected top categories in the order of the top lists.
     * <p/>
     * This takes the topCategoryKeys and iterates over them matching against the full list of categoryFilters.
     * If a match is found, that filter is added to the list to return.
     *
     * @param topCategoryKeys Keys to the top categories that we want to show
     * @return A reorganized, ordered list of category filters to display for the user.
     */
    public static List<DisplayGenericSearchFilter> filterByKeys(List<String> topCategoryKeys, List<DisplayGenericSearchFilter> categoryFilters) {
        ArrayList<DisplayGenericSearchFilter> result = new ArrayList<DisplayGenericSearchFilter>();
        // The outer loop over keys sets the output order. The inner loop finds each filter
        // carrying that key. Keys that match no filter are skipped. The contains check drops
        // repeats, so keys [a, a] with one matching filter give a single entry.
        for (String categoryKey : topCategoryKeys) {
            for (DisplayGenericSearchFilter filter : categoryFilters) {
                if (categoryKey.equals(filter.getKey())) {
                    if (!result.contains(filter)) {
                        result.add(filter);
                    }
                }
            }
        }
        return result;
    }

    /**
     * A null list gives an empty list. Hidden filters, and filters that have a category label, add
     * nothing. Every other filter adds at most one label, and only when it is selected, in list
     * order.
     */
    public static List<CharSequence> getDisplayLabels(Context context, List<DisplayGenericSearchFilter> selectedFilters) {
        List<CharSequence> labels = new ArrayList<CharSequence>();
        if (selectedFilters != null) {
            for (DisplayGenericSearchFilter filter : selectedFilters) {
                if (!filter.isHidden()) {
                    if (!hasCategoryLabel(context, filter)) {
                        // An unselected price-range filter falls through to the later branches.
                        // Those branches also require selection, so it adds nothing.
                        if (filter.getKey().startsWith("RestaurantsPriceRange2.") && filter.isSelected()) {
                            // Price range filters are labelled from their numeric level after the prefix.
                            int value = Integer.parseInt(filter.getKey().substring("RestaurantsPriceRange2.".length()));
                            // The level parsed above indexes the app's price labels; for example,
                            // key "RestaurantsPriceRange2.2" gives level 2. A non-numeric suffix
                            // makes parseInt throw NumberFormatException before this line.
                            CharSequence label = AppData.instance().getPriceLabels().getLabel(value);
                            labels.add(label);
                        } else if (filter.getFilterType() == GenericSearchFilter.FilterType.OpenNow && filter.isSelected()) {
                            // The cast relies on OpenNow-type filters wrapping an
                            // OpenNowGenericSearchFilter. Any other wrapped type throws
                            // ClassCastException.
                            OpenNowGenericSearchFilter openNow = (OpenNowGenericSearchFilter) filter.getGenericSearchFilter();
                            if (openNow.hasTime()) {
                                // The stored time is added as minutes to the adjusted current
                                // time; for example, 18:00 plus 90 gives a 19:30 label. The
                                // milliseconds are then divided by 1000 before being passed to
                                // formatTime.
                                Calendar selectedTime = DateUtils.adjustCalendar(Calendar.getInstance());
                                selectedTime.add(Calendar.MINUTE, openNow.getTime());
                                String timeStr = DateUtils.formatTime(AppData.instance().getString(R.string.event_time_format), TimeZone.getDefault(), selectedTime.getTimeInMillis() / 1000);
                                labels.add(AppData.instance().getString(R.string.open_at_with_time, timeStr));
                            } else {
                                labels.add(AppData.instance().getString(R.string.filter_open_now));
                            }
                        } else if (filter.isSelected()) {
                            labels.add(filter.getLabel());
                        }
                    }
                }
            }
        }

        return labels;
    }

    /**
     * Returns -1 when only this filter is prioritized, 1 when only the other is, and 0 when both
     * or neither are. A stable sort such as Collections.sort therefore moves prioritized filters
     * first and keeps each group in its existing order.
     */
    public int compareToFilter(DisplayGenericSearchFilter other) {
        if ((isPrioritized() && other.isPrioritized()) || (!isPrioritized() && !other.isPrioritized())) {
            return 0;
        } else if (isPrioritized() && !other.isPrioritized()) {
            return -1;
        } else {
            return 1;
        }
    }

    public String getKey() {
        return getGenericSearchFilter().getKey();
    }

    public GenericSearchFilter.FilterType getFilterType() {
        return getGenericSearchFilter().getFilterType();
    }

    /**
     * Writes the field directly, so later calls to getKey, getFilterType and isSelected read the
     * new filter.
     */
    public void setFilter(GenericSearchFilter filter) {
        this.genericSearchFilter = filter;
    }

    public boolean isSelected() {
        return getGenericSearchFilter().isSelected();
    }

    /**
     * A filter without a category filter is never hidden.
     */
    public boolean isHidden() {
        return getCategoryFilter() != null && getCategoryFilter().isHidden();
    }

    /**
     * Uses the same key prefix that getDisplayLabels checks for price labels.
     */
    public boolean isPriceRange() {
        return getKey().startsWith("RestaurantsPriceRange2.");
    }
}
