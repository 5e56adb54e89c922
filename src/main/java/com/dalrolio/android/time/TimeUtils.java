package com.dalrolio.android.time;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Times as the API writes them (ISO 8601 with the offset of the place, "2020-09-13T14:26:40+02:00")
 * and as the app shows them, in the time zone of the place.
 */
public final class TimeUtils {
    private static final String ISO_FORMAT = "yyyy-MM-dd'T'HH:mm:ssXXX";

    private TimeUtils() {
    }

    /** The moment the time names, or null when it is not in the API's form. */
    public static Date parseDate(String isoTime) {
        try {
            return new SimpleDateFormat(ISO_FORMAT, Locale.US).parse(isoTime);
        } catch (ParseException e) {
            return null;
        }
    }

    /** The zone of the time's offset ("+02:00" is GMT+02:00, "Z" is GMT). */
    public static TimeZone getTimeZone(String isoTime) {
        if (isoTime.endsWith("Z")) {
            return TimeZone.getTimeZone("GMT");
        }
        return TimeZone.getTimeZone("GMT" + isoTime.substring(isoTime.length() - 6));
    }

    /** The moment in the zone, written in the pattern of the string resource. */
    public static String formatVisitTime(Context context, TimeZone timeZone, Date date, int patternId, Locale locale) {
        SimpleDateFormat format = new SimpleDateFormat(context.getString(patternId), locale);
        format.setTimeZone(timeZone);
        return format.format(date);
    }
}
