package com.dalrolio.android.services;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Formatting and normalizing of the dates the models carry (reservation times, filter times,
 * badge expiries).
 */
public final class DateTimeFormatter {

    private DateTimeFormatter() {
    }

    /**
     * Drops the seconds and milliseconds of the calendar, which it returns.
     */
    public static Calendar normalize(Calendar calendar) {
        return DateUtils.adjustCalendar(calendar);
    }

    /**
     * The date on whole minutes (seconds and milliseconds dropped); null stays null.
     */
    public static Date normalizeDate(Date date) {
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return normalize(calendar).getTime();
    }

    /**
     * Formats epoch seconds with a {@link SimpleDateFormat} pattern in the given time zone.
     */
    public static String format(String pattern, TimeZone timeZone, long epochSeconds) {
        return DateUtils.formatTime(pattern, timeZone, epochSeconds);
    }

    /**
     * The date moved forward to the next step of the given minutes (15: 7:05 becomes 7:15, 7:15
     * stays), on whole minutes.
     */
    public static Calendar roundToMinutes(Date date, int stepMinutes) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        normalize(calendar);
        int remainder = calendar.get(Calendar.MINUTE) % stepMinutes;
        if (remainder != 0) {
            calendar.add(Calendar.MINUTE, stepMinutes - remainder);
        }
        return calendar;
    }

    public static Date toDate(Calendar calendar) {
        return calendar.getTime();
    }

    /**
     * True while the expiry day (yyyy-MM-dd, or epoch seconds) has not passed; a missing or
     * unreadable expiry is not active.
     */
    public static boolean isActive(String expiry) {
        if (TextUtils.isEmpty(expiry)) {
            return false;
        }
        Date expiryDate;
        if (TextUtils.isDigitsOnly(expiry)) {
            expiryDate = new Date(Long.parseLong(expiry) * 1000L);
        } else {
            try {
                Calendar endOfDay = Calendar.getInstance();
                endOfDay.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(expiry));
                endOfDay.add(Calendar.DAY_OF_MONTH, 1);
                expiryDate = endOfDay.getTime();
            } catch (ParseException e) {
                return false;
            }
        }
        return new Date().before(expiryDate);
    }
}
