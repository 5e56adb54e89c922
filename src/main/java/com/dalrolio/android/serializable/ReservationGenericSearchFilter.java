/*
 * Wraps a ReservationFilter as a generic search filter with the fixed id reservation_filter and
 * the type Reservation. The inner filter travels after the base fields in a Parcel and under the
 * params key in JSON, and readFromJson and toJson handle it only when present. Outside this class
 * the inner filter can be replaced only through copyWithFilter, whose setter calls act on the
 * object CopyUtils.copy returns. Equality and hashing both include the inner filter.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Filter Object that configures the elements found in a Reservation Search.
 */
public class ReservationGenericSearchFilter extends GenericSearchFilter {

    /**
     * Both factories start from the private no-argument constructor, so every field comes from the
     * Parcel or JSON rather than from constructor arguments.
     */
    public static final JsonParcelCreator<ReservationGenericSearchFilter> CREATOR
            = new JsonParcelCreator<ReservationGenericSearchFilter>() {
        @Override
        public ReservationGenericSearchFilter[] newArray(int size) {
            return new ReservationGenericSearchFilter[size];
        }

        @Override
        public ReservationGenericSearchFilter createFromParcel(Parcel source) {
            ReservationGenericSearchFilter reservationSearchFilter = new ReservationGenericSearchFilter();
            reservationSearchFilter.readFromParcel(source);
            return reservationSearchFilter;
        }

        @Override
        public ReservationGenericSearchFilter parse(JSONObject in) throws JSONException {
            ReservationGenericSearchFilter reservationSearchFilter = new ReservationGenericSearchFilter();
            reservationSearchFilter.readFromJson(in);
            return reservationSearchFilter;
        }
    };

    /**
     * Shared id passed to the base class by the public constructor for every instance.
     */
    private static final String FILTER_ID = "reservation_filter";
    private ReservationFilter mReservationFilter;

    /**
     * Force immutability of filters after construction
     * AND prevent paramaterless initialization
     */
    public ReservationGenericSearchFilter(ReservationFilter reservationFilter, boolean isEnabled) {
        super(FILTER_ID, GenericSearchFilter.FilterType.Reservation, isEnabled);
        mReservationFilter = reservationFilter;
    }

    /**
     * Private, so only code in this class, such as the CREATOR, can build an instance without
     * arguments.
     */
    private ReservationGenericSearchFilter() {
    }

    /**
     * Returns a copy of the source filter with the given reservation filter and enabled state.
     */
    public static ReservationGenericSearchFilter copyWithFilter(ReservationGenericSearchFilter sourceFilter, ReservationFilter reservationFilter, boolean isEnabled) {
        // The two setters below act on the object that CopyUtils.copy returns, and that object is
        // what the method returns.
        ReservationGenericSearchFilter derivativeReservationFilter = com.dalrolio.android.util.CopyUtils.copy(sourceFilter);
        derivativeReservationFilter.setReservationFilter(reservationFilter);
        derivativeReservationFilter.setEnabled(isEnabled);
        return derivativeReservationFilter;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // Uses getClass rather than instanceof, so a subclass instance never equals an instance of
        // this class. The base fields are compared next, then the inner filters null-safely.
        if (o == null || getClass() != o.getClass())
            return false;
        if (!super.equals(o))
            return false;

        ReservationGenericSearchFilter that = (ReservationGenericSearchFilter)o;

        // True when both inner filters are null, or when the first is non-null and equals the
        // second by ReservationFilter.equals.
        return !(this.getReservationFilter() != null ? !this.getReservationFilter().equals(that.getReservationFilter()) : that.getReservationFilter() != null);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // A null inner filter adds 0, which matches equals treating two null inner filters as
        // equal.
        result = 31 * result + (getReservationFilter() != null ? getReservationFilter().hashCode() : 0);
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the base fields; readFromParcel must read them back in this same order.
        dest.writeParcelable(this.mReservationFilter, flags);
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        // The ReservationFilter class loader is passed so that the nested Parcelable can be
        // recreated.
        this.mReservationFilter = source.readParcelable(ReservationFilter.class.getClassLoader());
    }

    @Override
    public void readFromJson(JSONObject jsonObject) throws JSONException {
        super.readFromJson(jsonObject);
        // A missing or null params key leaves the inner filter as it was, which is null for a
        // fresh instance.
        if (!jsonObject.isNull("params")) {
            this.mReservationFilter = ReservationFilter.CREATOR.parse(jsonObject.getJSONObject("params"));
        }
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = super.toJson();
        if (mReservationFilter != null) {
            // params is written only when present, mirroring readFromJson so a null filter
            // survives a JSON round trip.
            jsonObject.put("params", mReservationFilter.toJson());
        }
        return jsonObject;
    }

    public ReservationFilter getReservationFilter() {
        return mReservationFilter;
    }

    private void setReservationFilter(ReservationFilter reservationFilter) {
        this.mReservationFilter = reservationFilter;
    }
}
