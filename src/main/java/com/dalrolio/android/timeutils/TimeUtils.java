package com.dalrolio.android.timeutils;

import java.util.Calendar;
import java.util.Date;

/**
 * Times of the reservation search.
 */
public final class TimeUtils {

    /** Reservations are taken on the half hour. */
    private static final int MINUTE_INTERVAL = 30;

    private TimeUtils() {
    }

    /** The first half hour after now: the soonest time a table can be asked for. */
    public static Date getNextAvailableDate() {
        Calendar next = Calendar.getInstance();
        next.set(Calendar.SECOND, 0);
        next.set(Calendar.MILLISECOND, 0);
        next.set(Calendar.MINUTE, (next.get(Calendar.MINUTE) / MINUTE_INTERVAL + 1) * MINUTE_INTERVAL);
        return next.getTime();
    }
}
