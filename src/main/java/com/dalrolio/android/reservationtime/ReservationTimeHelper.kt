package com.dalrolio.android.reservationtime

import java.util.Calendar

/**
 * The time a reservation search starts from when none was asked for.
 */
object ReservationTimeHelper {

    /**
     * Sets [calendar]'s time of day to [defaultHour] o'clock; on today, once that hour has passed,
     * to the next step of [minuteInterval] minutes after now while that is before [lastHour]
     * o'clock. Later than that, the default hour stays (in the past: the caller moves on).
     */
    fun setDefaultTime(calendar: Calendar, minuteInterval: Int, defaultHour: Int, lastHour: Int) {
        calendar.set(Calendar.HOUR_OF_DAY, defaultHour)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        val now = Calendar.getInstance(calendar.timeZone)
        if (now.get(Calendar.YEAR) != calendar.get(Calendar.YEAR) ||
            now.get(Calendar.DAY_OF_YEAR) != calendar.get(Calendar.DAY_OF_YEAR) || !now.after(calendar)
        ) {
            return
        }
        val next = now.clone() as Calendar
        next.set(Calendar.SECOND, 0)
        next.set(Calendar.MILLISECOND, 0)
        next.set(Calendar.MINUTE, (now.get(Calendar.MINUTE) / minuteInterval + 1) * minuteInterval)
        if (next.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR) &&
            next.get(Calendar.HOUR_OF_DAY) < lastHour
        ) {
            calendar.timeInMillis = next.timeInMillis
        }
    }
}
