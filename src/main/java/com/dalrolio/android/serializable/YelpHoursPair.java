/*
 * Holds one opening period as two minute offsets, start and end, which toString reads as minutes
 * from midnight at the start of Monday. The pair round-trips through a two-element JSON array:
 * toJson writes [start, end] and the creator's parse reads index 0 as start and index 1 as end.
 * The creator rebuilds a pair from a Parcel through the no-argument constructor and the inherited
 * readFromParcel. equals and hashCode both depend on start and end alone.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

public class YelpHoursPair extends _YelpHoursPair {

    /**
     * Used only by createFromParcel, which fills start and end through readFromParcel right after.
     */
    protected YelpHoursPair() {
    }

    YelpHoursPair(int start, int end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public int hashCode() {
        // Mixes both fields so that pairs equal under equals always hash alike; for example, start
        // 60 and end 120 give 31 * 151 + 60 = 4741.
        return 31 * (end + 31) + start;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other == null) {
            return false;
        } else if (!(other instanceof YelpHoursPair)) {
            return false;
        }

        YelpHoursPair otherHours = (YelpHoursPair) other;
        if (end != otherHours.end) {
            return false;
        } else if (start != otherHours.start) {
            return false;
        }

        return true;
    }

    /**
     * Returns this pair as a range of week times, with both values counted in minutes from
     * the start of Monday.
     *
     * @return a string representation of this pair of timestamps. E.g. "Thu 10:00AM-12:00PM"
     */
    @Override
    public String toString() {
        // Locale.US keeps the day name and the AM/PM marker in English whatever the device locale
        // is.
        SimpleDateFormat sdf = new SimpleDateFormat("E hh:mma", Locale.US);
        Calendar calendar = Calendar.getInstance();

        // clear zeroes the time fields so the minute offset is added to midnight; for example,
        // start 600 gives "Mon 10:00AM" and start 2040 (1440 + 600) gives "Tue 10:00AM".
        calendar.clear();
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        calendar.add(Calendar.MINUTE, start);
        String openTime = sdf.format(calendar.getTime()) + "-";

        // Clearing again makes end count from the same Monday midnight rather than from the start
        // time just formatted.
        calendar.clear();
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        calendar.add(Calendar.MINUTE, end);
        openTime += sdf.format(calendar.getTime());

        return openTime;
    }

    /**
     * Return a JSONArray representing the state of this YelpHoursPair.
     * @return A JSONArray representing the state of this YelpHoursPair.
     */
    public JSONArray toJson() throws JSONException {
        // The element order here must match parse, which reads start from index 0 and end from
        // index 1.
        JSONArray yelpHoursJson = new JSONArray();
        yelpHoursJson.put(start);
        yelpHoursJson.put(end);
        return yelpHoursJson;
    }

    public static final JsonParcelCreator<YelpHoursPair> CREATOR = new JsonParcelCreator<YelpHoursPair>() {

        @Override
        public int getElementType() {
            return 2;
        }

        @Override
        public YelpHoursPair parse(JSONArray array) throws JSONException {
            // getInt throws JSONException when an index is missing or its value is not numeric, so
            // an array with fewer than two numbers yields no pair.
            return new YelpHoursPair(array.getInt(0), array.getInt(1));
        }

        @Override
        public YelpHoursPair createFromParcel(Parcel source) {
            YelpHoursPair hours = new YelpHoursPair();
            hours.readFromParcel(source);
            return hours;
        }

        @Override
        public YelpHoursPair[] newArray(int size) {
            return new YelpHoursPair[size];
        }
    };
    /**
     * Refers to the same creator instance as CREATOR, so JSON and Parcel callers share one parser.
     */
    public static JsonParcelCreator<YelpHoursPair> JSON_CREATOR = CREATOR;
}
