package com.dalrolio.android.ui.activities.reservations;

import com.dalrolio.android.datetime.DateTimeUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * Defaults of a reservation search.
 */
public final class ReservationUtils {

    private ReservationUtils() {
    }

    /** The next quarter hour from now within the evening's dinner hours (7 to 11 pm). */
    public static Date getDefaultReservationTime() {
        return DateTimeUtils.getNextTimeSlot(Calendar.getInstance(), 15, 19, 23).getTime();
    }
}
