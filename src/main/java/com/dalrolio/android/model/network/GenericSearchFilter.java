package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.android.util.CopyUtils;
import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A filter that provides a means for the user to provide some
 * additional information for a search.
 */
public class GenericSearchFilter extends BaseSearchFilter {

    public static final JsonParser.DualCreator<GenericSearchFilter> CREATOR =
            new JsonParser.DualCreator<GenericSearchFilter>() {

        @Override
        public GenericSearchFilter parse(JSONObject in) throws JSONException {
            // getFilterType returns null for an unrecognized type, and switching on null throws
            // NullPointerException before the default branch is reached.
            FilterType type = FilterType.getFilterType(in.getString("type"));
            GenericSearchFilter out = null;

            // Subtypes are chosen by the "type" field so each filter kind is parsed with its own
            // creator; adding a FilterType without a case here makes parsing throw.
            switch (type) {
                case Reservation:
                    out = ReservationSearchFilter.CREATOR.parse(in);
                    break;

                case PlatformDelivery:
                case PlatformPickup:
                case Platform:
                    out = PlatformGenericSearchFilter.CREATOR.parse(in);
                    break;

                case OpenNow:
                    out = OpenNowSearchFilter.CREATOR.parse(in);
                    break;

                case Boolean:
                case Category:
                    out = new GenericSearchFilter();
                    out.parseJson(in);
                    break;

                default:
                    throw new IllegalStateException("Does not know how to parse filter of type: " + type);
            }
            return out;
        }

        @Override
        public GenericSearchFilter createFromParcel(Parcel in) {
            // Parceling always yields the base class, so subclasses need their own creator to keep
            // their type across a Parcel.
            GenericSearchFilter out = new GenericSearchFilter();
            out.readFromParcel(in);
            return out;
        }

        @Override
        public GenericSearchFilter[] newArray(int size) {
            return new GenericSearchFilter[size];
        }

    };

    /**
     * The type of this filter.
     */
    public FilterType filterType;

    /**
     * Creates the {@link com.dalrolio.android.model.network.GenericSearchFilter} with a specific
     * {@link FilterType} and enabled status.
     *
     * @param title The title of the filter that will displayed to the user.
     * @param filterType The {@link FilterType} of this filter.
     * @param enabled The enabled status of the filter.
     */
    public GenericSearchFilter(final String title, final FilterType filterType, final boolean enabled) {
        // The type is stored in the base class by enum name, and unchecked is always the inverse
        // of enabled.
        super(title, filterType.name(), enabled, !enabled);
        this.filterType = filterType;
    }

    /**
     * Creates a {@link GenericSearchFilter} with the {@link FilterType} specifed with
     * this constructor. The initial enabled state is <code>true</code>.
     *
     * @param title The title of the filter that will displayed to the user.
     * @param type The {@link FilterType} of this filter.
     */
    public GenericSearchFilter(final String title, final FilterType type) {
        this(title, type, true);
    }

    /**
     * Creates a {@link GenericSearchFilter} with a {@link FilterType} of {@link FilterType#Boolean} and
     * a default enabled state of <code>true</code>.
     *
     * @param title The title of the filter that will displayed to the user.
     */
    public GenericSearchFilter(final String title) {
        this(title, FilterType.Boolean);
    }

    protected GenericSearchFilter() {
        // empty constructor for parcel
    }

    @Override
    public final String getName() {
        return super.getName();
    }

    /* Returns a new filter that is identical, except for the check value. */
    public static GenericSearchFilter copyWithValue(GenericSearchFilter filter, boolean value) {
        GenericSearchFilter modified = CopyUtils.copy(filter);
        modified.setValue(value);
        return modified;
    }

    @Override
    public void readFromParcel(Parcel src) {
        super.readFromParcel(src);
        // Rebuilds the enum from the stored type string; an unmatched string leaves filterType
        // null.
        filterType = FilterType.getFilterType(super.getType());
    }

    @Override
    public void parseJson(JSONObject in) throws JSONException {
        super.parseJson(in);
        filterType = FilterType.getFilterType(super.getType());
    }

    /**
     * Keeps checked and unchecked as exact opposites.
     */
    protected final void setValue(boolean value) {
        this.checked = value;
        this.unchecked = !value;
    }

    public enum FilterType {
        Boolean, OpenNow, Reservation, Platform, PlatformPickup, PlatformDelivery, Category;
        /**
         *
         * @param name the name of a {@link FilterType} value
         * @return the {@link FilterType} for a passed in name; else, null
         */
        public static FilterType getFilterType(final String name) {
            // Matching ignores case, so "opennow" resolves to OpenNow.
            for (FilterType type : FilterType.values()) {
                if (type.name().equalsIgnoreCase(name)) {
                    return type;
                }
            }
            return null;
        }
    }
}
