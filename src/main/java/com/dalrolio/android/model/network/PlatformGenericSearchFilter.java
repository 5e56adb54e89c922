/*
 * Wraps a PlatformFilter inside the generic search-filter model. Its name and type are chosen from
 * the current experiment cohort and the filter's value. It extends the parent's JSON and Parcel
 * forms with the filter: the filter goes under "params" in JSON, and it is appended after the
 * parent's fields in a Parcel. Reading JSON without "params" rebuilds a pickup or delivery filter
 * from the stored type, so objects written before the split types existed still decode. Equality
 * and hashing add the wrapped filter to the parent's.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.android.appdata.experiment.TwoBucketExperiment;
import com.dalrolio.android.serializable.JsonParcelCreator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Convenience wraparound for Platform-related parameters serialization
 */
public class PlatformGenericSearchFilter extends GenericSearchFilter {

    /**
     * Can be null after JSON parsing when "params" is absent and the type is neither
     * PlatformPickup nor PlatformDelivery.
     */
    private PlatformFilter platformFilter;

    /**
     * In the status_quo cohort every filter maps to the single Platform type. Otherwise only an
     * exact "pickup" value gives PlatformPickup, and any other value, null included, gives
     * PlatformDelivery. A null platformFilter throws here.
     */
    private static FilterType filterTypeFor(PlatformFilter platformFilter) {
        if (com.dalrolio.android.experiments.Experiments.platformPickupDeliveryFilters.isInCohort(TwoBucketExperiment.Cohort.status_quo)) {
            return FilterType.Platform;
        } else {
            return ("pickup".equals(platformFilter.getValue())) ? FilterType.PlatformPickup : FilterType.PlatformDelivery;
        }
    }

    /**
     * Mirrors filterTypeFor branch for branch, so a name always matches its type:
     * "platform_filter" goes with Platform, "platform_pickup_filter" with PlatformPickup, and so
     * on.
     */
    private static String filterNameFor(PlatformFilter platformFilter) {
        if (com.dalrolio.android.experiments.Experiments.platformPickupDeliveryFilters.isInCohort(TwoBucketExperiment.Cohort.status_quo)) {
            return "platform_filter";
        } else {
            return ("pickup".equals(platformFilter.getValue())) ? "platform_pickup_filter" : "platform_delivery_filter";
        }
    }

    /**
     * The name and type are fixed from the cohort at construction time. A later cohort change does
     * not alter them, and a null filter throws before super runs.
     */
    public PlatformGenericSearchFilter(PlatformFilter filter, boolean enabled) {
        super(filterNameFor(filter), filterTypeFor(filter), enabled);
        this.platformFilter = filter;
    }

    /**
     * Used only by the creator, which fills the instance from a Parcel or from JSON immediately
     * after.
     */
    private PlatformGenericSearchFilter() {}

    @Override
    public void parseJson(JSONObject object) throws JSONException {
        super.parseJson(object);
        // For example, a stored type of PlatformPickup with no "params" yields a filter with value
        // "pickup" and a null address. A Platform type with no "params" leaves platformFilter
        // unchanged, which for a creator-made instance means null.
        if(!object.isNull("params")) {
            platformFilter = PlatformFilter.CREATOR.parse(object.getJSONObject("params"));
        } else {
            // Without params, derive the platform filter from the stored filter type.
            if (this.getFilterType() == FilterType.PlatformPickup) {
                platformFilter = new PlatformFilter("pickup", null);
            } else if (this.getFilterType() == FilterType.PlatformDelivery) {
                platformFilter = new PlatformFilter("delivery_current_location", null);
            }
        }
    }

    /**
     * "params" is written only when a filter is present, so JSON from a filter-less instance
     * parses back through the fallback branch above.
     */
    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject filterParams = super.toJson();
        if(this.platformFilter != null) {
            filterParams.put("params", this.platformFilter.writeJSON());
        }
        return filterParams;
    }

    public static final JsonParcelCreator<PlatformGenericSearchFilter> CREATOR = new JsonParcelCreator<PlatformGenericSearchFilter>() {

        @Override
        public PlatformGenericSearchFilter createFromParcel(Parcel source) {
            PlatformGenericSearchFilter data = new PlatformGenericSearchFilter();
            data.readFromParcel(source);
            return data;
        }

        @Override
        public PlatformGenericSearchFilter parse(JSONObject source) throws JSONException {
            PlatformGenericSearchFilter data = new PlatformGenericSearchFilter();
            data.parseJson(source);
            return data;
        }

        @Override
        public PlatformGenericSearchFilter[] newArray(int size) {
            return new PlatformGenericSearchFilter[size];
        }

    };

    /**
     * Writes the parent's fields first and the filter second; readFromParcel must read in the same
     * order or the fields shift.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.platformFilter, flags);
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        this.platformFilter = (PlatformFilter)source.readParcelable(PlatformFilter.class.getClassLoader());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        // Requires both the parent's fields and the wrapped filters to match, with two null
        // filters counting as equal. The getClass check keeps a subclass from equalling this
        // class.
        return super.equals(o) && (getPlatformFilter() != null ? getPlatformFilter().equals(((PlatformGenericSearchFilter) o).getPlatformFilter()) : ((PlatformGenericSearchFilter) o).getPlatformFilter() == null);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Combines the parent hash with the filter hash using the usual multiply-by-31 step, with
        // a null filter contributing 0, so it stays consistent with equals.
        result = 31 * result + (getPlatformFilter() != null ? getPlatformFilter().hashCode() : 0);
        return result;
    }

    public void setPlatformFilter(PlatformFilter platformFilter) {
        this.platformFilter = platformFilter;
    }

    public PlatformFilter getPlatformFilter() {
        return this.platformFilter;
    }

}
