package com.dalrolio.android.datetime;

import com.dalrolio.android.services.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Converts between the device's times and the server's, which writes wall-clock times as UTC.
 */
public final class DateConverter {

    private static final TimeZone SERVER_TIME_ZONE = TimeZone.getTimeZone("UTC");

    private DateConverter() {
    }

    /**
     * The server form of a device time: the same wall-clock time, in UTC.
     */
    public static Date toServerTime(Date localTime) {
        return new Date(DateUtils.toMillis(localTime, SERVER_TIME_ZONE));
    }

    /**
     * The device form of a server time; null stays null.
     */
    public static Date fromServerTime(Date serverTime) {
        return DateUtils.toDate(serverTime, SERVER_TIME_ZONE);
    }

    /**
     * The time in the device's time zone, as ISO 8601 with the zone's offset
     * (2024-05-01T18:30:00-07:00).
     */
    public static String formatLocalTime(Date time) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US).format(time);
    }

    /** The date in the form the string resource gives (a SimpleDateFormat pattern), in the locale; null gives "". */
    public static String format(android.content.Context context, int patternRes, Date date, Locale locale) {
        return date == null ? "" : new SimpleDateFormat(context.getString(patternRes), locale).format(date);
    }
}
