package com.dalrolio.android.activitymap.ui

import org.threeten.bp.YearMonth

/** Hears the month the user confirmed in a [DatePickerDialog]. */
interface DatePickerCallback {
    fun onDatePicked(yearMonth: YearMonth)
}
