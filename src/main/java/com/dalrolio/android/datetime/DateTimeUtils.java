package com.dalrolio.android.datetime;

import java.util.Calendar;
import java.util.Locale;

/**
 * Time slots and localized date patterns of the reservation pickers.
 */
public final class DateTimeUtils {

    private DateTimeUtils() {
    }

    /**
     * The first time at or after {@code from} on a grid of {@code minuteInterval} minutes, kept
     * between {@code openHour} and {@code closeHour}: a time before the opening hour moves to the
     * opening hour, and one at or after the closing hour to the opening hour of the next day.
     */
    public static Calendar getNextTimeSlot(Calendar from, int minuteInterval, int openHour, int closeHour) {
        Calendar slot = (Calendar) from.clone();
        slot.set(Calendar.SECOND, 0);
        slot.set(Calendar.MILLISECOND, 0);
        int minute = slot.get(Calendar.MINUTE);
        int rest = minute % minuteInterval;
        if (rest != 0 || from.get(Calendar.SECOND) != 0 || from.get(Calendar.MILLISECOND) != 0) {
            slot.add(Calendar.MINUTE, minuteInterval - rest);
        }
        if (slot.get(Calendar.HOUR_OF_DAY) >= closeHour) {
            slot.add(Calendar.DAY_OF_MONTH, 1);
            slot.set(Calendar.HOUR_OF_DAY, openHour);
            slot.set(Calendar.MINUTE, 0);
        } else if (slot.get(Calendar.HOUR_OF_DAY) < openHour) {
            slot.set(Calendar.HOUR_OF_DAY, openHour);
            slot.set(Calendar.MINUTE, 0);
        }
        return slot;
    }

    /** The pattern of the skeleton's fields in the locale's order and form. */
    public static String getLocalizedPattern(String skeleton, Locale locale) {
        return android.text.format.DateFormat.getBestDateTimePattern(locale, skeleton);
    }
}
