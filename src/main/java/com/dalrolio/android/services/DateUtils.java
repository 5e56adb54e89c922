package com.dalrolio.android.services;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Date and time helpers of the models: time zone shifts of server timestamps, minutes of the day,
 * days since the epoch.
 */
public final class DateUtils {

    private DateUtils() {
    }

    /**
     * The same instant, as a copy (a Date is mutable); null stays null.
     */
    public static Date toDate(Date date) {
        return date == null ? null : new Date(date.getTime());
    }

    /**
     * Moves a timestamp so that, read in the device's time zone, it shows the wall-clock time it
     * has in the given zone (a reservation at 7 pm at the business reads as 7 pm); null stays null.
     */
    public static Date toDate(Date date, TimeZone timeZone) {
        if (date == null) {
            return null;
        }
        long millis = date.getTime();
        return new Date(millis + timeZone.getOffset(millis) - TimeZone.getDefault().getOffset(millis));
    }

    /**
     * The reverse of {@link #toDate(Date, TimeZone)}: the instant whose wall-clock time in the
     * given zone is the one the date shows in the device's time zone.
     */
    public static long toMillis(Date date, TimeZone timeZone) {
        long millis = date.getTime();
        return millis + TimeZone.getDefault().getOffset(millis) - timeZone.getOffset(millis);
    }

    /**
     * Drops the seconds and milliseconds of the calendar, which it returns.
     */
    public static Calendar adjustCalendar(Calendar calendar) {
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * Formats epoch seconds with a {@link SimpleDateFormat} pattern in the given time zone.
     */
    public static String formatTime(String pattern, TimeZone timeZone, long epochSeconds) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setTimeZone(timeZone);
        return format.format(new Date(TimeUnit.SECONDS.toMillis(epochSeconds)));
    }

    /**
     * Whole days since the epoch, counted in the device's time zone.
     */
    public static long getCurrentDay() {
        long now = System.currentTimeMillis();
        return TimeUnit.MILLISECONDS.toDays(now + TimeZone.getDefault().getOffset(now));
    }

    /**
     * The minute of the day of the calendar: 510 is 8:30 am, 1190 is 7:50 pm.
     */
    public static long getMinuteOfDay(Calendar calendar) {
        return calendar.get(Calendar.HOUR_OF_DAY) * 60L + calendar.get(Calendar.MINUTE);
    }

    public static long getCurrentMinuteOfDay() {
        return getMinuteOfDay(Calendar.getInstance());
    }

    /**
     * Sets the calendar to the start of its day, and returns it.
     */
    public static Calendar resetToMidnight(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        return adjustCalendar(calendar);
    }

    /**
     * True when the years (for example a user's elite years) hold the current year.
     */
    public static boolean includesCurrentYear(int[] years) {
        if (years != null) {
            int currentYear = Calendar.getInstance().get(Calendar.YEAR);
            for (int year : years) {
                if (year == currentYear) {
                    return true;
                }
            }
        }
        return false;
    }
}
