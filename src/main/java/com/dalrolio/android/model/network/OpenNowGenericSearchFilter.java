/*
 * A search filter for businesses open at a given local time, kept as a minute of the day or -1
 * when unset. The time travels with the inherited filter state through a Parcel, written after the
 * superclass fields, and through JSON, under a "params" object, and it takes part in equality.
 * copyForCalendar derives a new filter from an existing one with a time taken from a calendar.
 */
package com.dalrolio.android.model.network;

import com.dalrolio.android.serializable.GenericSearchFilter;
import android.os.Parcel;

import com.dalrolio.android.services.DateUtils;
import com.dalrolio.android.util.CopyUtils;
import com.dalrolio.parcelgen.JsonParser;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenNowGenericSearchFilter extends GenericSearchFilter {
    public static final JsonParser.DualCreator<OpenNowGenericSearchFilter> CREATOR = new JsonParser.DualCreator<OpenNowGenericSearchFilter>() {
        @Override
        public OpenNowGenericSearchFilter createFromParcel(Parcel source) {
            OpenNowGenericSearchFilter modelObject = new OpenNowGenericSearchFilter();
            modelObject.readFromParcel(source);
            return modelObject;
        }

        @Override
        public OpenNowGenericSearchFilter parse(JSONObject json) throws JSONException {
            OpenNowGenericSearchFilter modelObject = new OpenNowGenericSearchFilter();
            modelObject.readFromJson(json);
            return modelObject;
        }

        @Override
        public OpenNowGenericSearchFilter[] newArray(int size) {
            return new OpenNowGenericSearchFilter[size];
        }
    };

    // If this GenericSearchFilter is checked, this value should contain the local time for which
    // the filter should be applied. Time is represented such that 510 = 8:30 am, and 1190 = 7:50pm
    // If this value is -1, time is not specified.
    private int time = -1;

    /**
     * The no-argument form, which CREATOR also uses, starts at the current minute of the day
     * rather than -1; the readers then overwrite it.
     */
    public OpenNowGenericSearchFilter() {
        super("opennow_filter", FilterType.OpenNow, true, false);
        time = (int) DateUtils.getCurrentMinuteOfDay();
    }

    public OpenNowGenericSearchFilter(boolean maintainOnReset, boolean slowToLoad, int time) {
        super("opennow_filter", FilterType.OpenNow, maintainOnReset, slowToLoad);
        this.time = time;
    }

    /**
     * With a null calendar, a source that has a time is placed on today at midnight plus that many
     * minutes, so 510 becomes today at that minute; without a time the current moment is used. The
     * copy then gets the calendar's minute of day and the given checked state.
     */
    public static OpenNowGenericSearchFilter copyForCalendar(OpenNowGenericSearchFilter source, Calendar calendar, boolean isChecked) {
        OpenNowGenericSearchFilter copy = CopyUtils.copy(source);
        if (calendar == null) {
            calendar = Calendar.getInstance();
            if (source.hasTime()) {
                calendar = DateUtils.resetToMidnight(calendar); // reset the time to midnight
                calendar.add(Calendar.MINUTE, source.getTime());
            }
        }
        copy.setTime((int) DateUtils.getMinuteOfDay(calendar));
        copy.setEnabled(isChecked);
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        OpenNowGenericSearchFilter that = (OpenNowGenericSearchFilter) o;

        // Time is part of equality and hashCode mixes it in the same way, so filters differing
        // only in time are distinct.
        if (getTime() != that.getTime()) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + getTime();
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Must mirror readFromParcel: time is written last, after the superclass fields, and read
        // back in that order.
        dest.writeInt(time);
    }

    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        time = in.readInt();
    }

    @Override
    public void readFromJson(JSONObject json) throws JSONException {
        super.readFromJson(json);
        JSONObject params = json.optJSONObject("params");
        // A missing params object and a missing time key both yield -1, so an unset time
        // round-trips through toJson, which omits params when time is -1.
        time = (params != null) ? params.optInt("time", -1) : -1;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        if (time != -1) {
            JSONObject params = new JSONObject();
            params.put("time", time);
            json.put("params", params);
        }
        return json;
    }

    public boolean hasTime() {
        return (time != -1);
    }

    public int getTime() {
        return time;
    }

    private void setTime(int time) {
        this.time = time;
    }
}
