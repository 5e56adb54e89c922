/*
 * A search filter identified by a key, with enabled and disabled flags and a type. The type is
 * stored by the superclass as a name string and cached here as a FilterType. CREATOR's JSON
 * parsing reads the "type" field and hands Reservation, OpenNow and Platform to their own
 * creators, building a plain instance for Boolean and Category. Parcel creation always builds a
 * plain instance. Constructors set both forms of the type, and both read methods recompute the
 * enum from the string so they stay in step.
 */
package com.dalrolio.android.serializable;

import com.dalrolio.android.model.network.OpenNowGenericSearchFilter;
import android.os.Parcel;

import com.dalrolio.android.util.CopyUtils;
import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public class GenericSearchFilter extends _GenericSearchFilter {

    public static final JsonParser.DualCreator<GenericSearchFilter> CREATOR = new JsonParser.DualCreator<GenericSearchFilter>() {

        @Override
        public GenericSearchFilter[] newArray(int size) {
            return new GenericSearchFilter[size];
        }

        @Override
        public GenericSearchFilter createFromParcel(Parcel in) {
            GenericSearchFilter result = new GenericSearchFilter();
            result.readFromParcel(in);
            return result;
        }

        @Override
        public GenericSearchFilter parse(JSONObject json) throws JSONException {
            return parseFilter(json);
        }
    };

    /**
     * Always derived from the superclass type string, never written to a Parcel or JSON by this
     * class.
     */
    private FilterType filterType;


    protected GenericSearchFilter() {
        super();
    }

    public GenericSearchFilter(String key, FilterType type, boolean enabled) {
        // disabled is set to the opposite of enabled here; the four-argument form lets both be
        // chosen freely, for example both false.
        super(key, type.name(), enabled, !enabled);
        this.filterType = type;
    }

    public GenericSearchFilter(String key, FilterType type, boolean enabled, boolean disabled) {
        super(key, type.name(), enabled, disabled);
        this.filterType = type;
    }

    public GenericSearchFilter(String key, boolean enabled, boolean disabled) {
        super(key, FilterType.Boolean.name(), enabled, disabled);
        this.filterType = FilterType.Boolean;
    }

    public static GenericSearchFilter copy(GenericSearchFilter original) {
        return CopyUtils.copy(original);
    }

    public static GenericSearchFilter copyWithEnabled(GenericSearchFilter original, boolean enabled) {
        // setEnabled also sets disabled to the opposite value, so the copy ends with a consistent
        // pair even if the original had both flags false.
        GenericSearchFilter filter = CopyUtils.copy(original);
        filter.setEnabled(enabled);
        return filter;
    }

    public enum FilterType {
        Boolean, OpenNow, Reservation, Platform, Category;

        /**
         * Matching ignores case, so "opennow" gives OpenNow; an unknown or null string gives null.
         */
        public static FilterType getFilterType(String type) {
            for (FilterType filterType : values()) {
                if (filterType.name().equalsIgnoreCase(type)) {
                    return filterType;
                }
            }
            return null;
        }

    }

    private static GenericSearchFilter parseFilter(JSONObject topJsonObj) throws JSONException {
        FilterType type = FilterType.getFilterType(topJsonObj.getString("type"));
        // An unrecognised type yields null, and switching on a null enum throws
        // NullPointerException before any case. The default branch is reached only by a constant
        // with no case above.
        switch (type) {
            case Reservation:
                return ReservationGenericSearchFilter.CREATOR.parse(topJsonObj);
            case OpenNow:
                return OpenNowGenericSearchFilter.CREATOR.parse(topJsonObj);
            case Platform:
                return PlatformGenericSearchFilter.CREATOR.parse(topJsonObj);
            case Boolean:
            case Category:
                GenericSearchFilter filter = new GenericSearchFilter();
                filter.readFromJson(topJsonObj);
                return filter;
            default:
                throw new IllegalStateException("Does not know how to parse filter of type: " + type);
        }
    }

    @Override
    public void readFromParcel(Parcel src) {
        super.readFromParcel(src);
        // Runs after the superclass read so the enum matches the type string just read; an unknown
        // string leaves it null.
        this.filterType = FilterType.getFilterType(getType());
    }

    @Override
    public void readFromJson(JSONObject topJsonObj) throws JSONException {
        super.readFromJson(topJsonObj);
        this.filterType = FilterType.getFilterType(getType());
    }

    protected void setEnabled(boolean enabled) {
        this.enabled = enabled;
        this.disabled = !enabled;
    }

    /**
     * Retrieve the filter type helper in regards to filtering enums
     *
     * @return the GenericSearchFilter.FilterType enum representing the type of this filter
     */
    public FilterType getFilterType() {
        return filterType;
    }

}
