/*
 * Holds a start and an end minute offset within a week, and converts the pair to and from a
 * two-element JSON array, a Parcel and a readable text form. The creator reads JSON arrays rather
 * than objects, taking index 0 as start and index 1 as end, and toJsonArray writes them back in
 * the same order. equals and hashCode use only those two ints.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.android.serializable.JsonParcelCreator;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

public class YelpHoursPair extends _YelpHoursPair {

    public static final JsonParcelCreator<YelpHoursPair> CREATOR = new JsonParcelCreator<YelpHoursPair>() {

        @Override
        public YelpHoursPair createFromParcel(Parcel parcel) {
            return fromParcel(parcel);
        }

        @Override
        public YelpHoursPair[] newArray(int size) {
            return newTypedArray(size);
        }

        @Override
        public int getElementType() {
            return 2;
        }

        public YelpHoursPair[] newTypedArray(int size) {
            return new YelpHoursPair[size];
        }

        public YelpHoursPair fromParcel(Parcel source) {
            YelpHoursPair object = new YelpHoursPair();
            object.readFromParcel(source);
            return object;
        }

        public YelpHoursPair fromJsonArray(JSONArray json) throws JSONException {
            // getInt throws JSONException when an index is missing or not numeric, and any
            // elements past index 1 are ignored.
            return new YelpHoursPair(json.getInt(0), json.getInt(1));
        }

        @Override
        public YelpHoursPair parse(JSONArray json) throws JSONException {
            return fromJsonArray(json);
        }
    };
    /**
     * Non-final alias that holds the same creator object as CREATOR when the class loads.
     */
    public static JsonParcelCreator<YelpHoursPair> creatorRef = CREATOR;

    protected YelpHoursPair() {
        super();
    }

    /**
     * Values are stored as given, with no range or order check.
     */
    YelpHoursPair(int min, int max) {
        this.start = min;
        this.end = max;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Example: start 540 and end 1020 give 31 * (31 + 1020) + 540 = 33121.
        result = prime * result + end;
        result = prime * result + start;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // instanceof lets a subclass instance compare equal when its start and end match.
        if (!(obj instanceof YelpHoursPair)) {
            return false;
        }
        YelpHoursPair other = (YelpHoursPair) obj;
        if (end != other.end) {
            return false;
        }
        if (start != other.start) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        final SimpleDateFormat format = new SimpleDateFormat("E hh:mma", Locale.US);
        final Calendar calendar = Calendar.getInstance();

        // Assuming Monday 12:00am as offset 0
        calendar.clear();
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        // Offsets past 1440 roll into later days, so 1500 prints as Tue 01:00AM. With start 540
        // and end 1020 the result is Mon 09:00AM-Mon 05:00PM.
        calendar.add(Calendar.MINUTE, start);

        String stringRep = format.format(calendar.getTime()) + "-";

        // Clearing again stops the end minutes from being added on top of the start minutes.
        calendar.clear();
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        calendar.add(Calendar.MINUTE, end);
        stringRep += format.format(calendar.getTime());
        return stringRep;
    }

    public JSONArray toJsonArray() throws JSONException {
        JSONArray outputJsonArray = new JSONArray();
        // Start goes in first and end second, which matches the indexes fromJsonArray reads, so
        // [540,1020] round-trips unchanged.
        outputJsonArray.put(start);
        outputJsonArray.put(end);
        return outputJsonArray;
    }

}
