package com.dalrolio.android.datepicker

import com.dalrolio.android.appdata.LocaleSettings
import java.util.Date

/** A date picker's [title] and [subtitle], the dates it allows ([minDate] to [maxDate]) and the date it starts on. */
class DatePickerViewModel(
    val localeSettings: LocaleSettings,
    val title: String,
    val subtitle: String,
    val maxDate: Date,
    val minDate: Date,
    val selectedDate: Date?,
)
