/*
 * Filter for reservation searches holding a party size and a date. Dates read from JSON are
 * normalized. When written to JSON, the timestamp is replaced by the date rounded to 15 minutes
 * and expressed in seconds. Equality compares party size and date null-safely, and a filter is
 * active only with a positive party size and a date.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;

import com.dalrolio.android.services.DateTimeFormatter;
import com.dalrolio.parcelgen.JsonParser;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Contains filter information for making reservation searches: a party size and a date object
 *
 */
public class ReservationFilter extends _ReservationFilter {
    public static final JsonParser.DualCreator<ReservationFilter> CREATOR
            = new JsonParser.DualCreator<ReservationFilter>() {
        public ReservationFilter parse(JSONObject in) throws JSONException {
            ReservationFilter filter = new ReservationFilter();
            // Uses the overridden readFromJson below, so parsed dates are normalized.
            filter.readFromJson(in);
            return filter;
        }

        public ReservationFilter createFromParcel(Parcel in) {
            ReservationFilter filter = new ReservationFilter();
            filter.readFromParcel(in);
            return filter;
        }

        public ReservationFilter[] newArray(int size) {
            return new ReservationFilter[size];
        }
    };

    public ReservationFilter() {
        super();
    }

    public ReservationFilter(int partySize, Date date) {
        // Argument order flips here: the base constructor takes the date first and the party size
        // second.
        super(date, partySize);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null) {
            return false;
        }
        if (!(other instanceof ReservationFilter)) {
            return false;
        }
        ReservationFilter that = (ReservationFilter)other;
        if (this.getPartySize() != that.getPartySize()) {
            return false;
        } else {
            // Dates are compared null-safely, so two filters without a date are equal when the
            // party sizes match.
            return this.getDate() == null ? that.getDate() == null
                    : this.getDate().equals(that.getDate());
        }
    }

    public boolean isActive() {
        // Example: party size 2 with no date, or party size 0 with a date, both give false.
        return partySize > 0 && date != null;
    }

    @Override
    public void readFromJson(JSONObject jsonObject) throws JSONException {
        super.readFromJson(jsonObject);
        // The null check keeps an absent date absent instead of passing null to the normalizer.
        if (date != null) {
            date = DateTimeFormatter.normalizeDate(date);
        }
    }

    @Override
    public JSONObject toJson() throws JSONException {
        final JSONObject json = super.toJson();
        // Only a timestamp the base wrote as non-null is overwritten. The rounded date's
        // milliseconds are divided by 1000, so 1,700,000,000,000 ms becomes 1,700,000,000 seconds,
        // and this object's own date is not changed.
        if (!json.isNull("timestamp") && this.date != null) {
            json.put("timestamp", this.copyWithShiftedDate().getDate().getTime() / 1000);
        }
        return json;
    }

    /**
     * Returns a copy of this filter with its date shifted in 15 minute steps for searching.
     */
    public ReservationFilter copyWithShiftedDate() {
        // toJson calls this only after checking that the date is not null.
        return new ReservationFilter(this.partySize,
                DateTimeFormatter.toDate(
                        DateTimeFormatter.roundToMinutes(this.getDate(), 15)));
    }

    public void setDate(Date date) {
        this.date = date;
    }

}
