package com.dalrolio.android.datepicker

import java.util.Date

/** Told the date the user picked. */
interface DateSelectedListener {
    fun onDateSelected(selectedDate: Date)
}
