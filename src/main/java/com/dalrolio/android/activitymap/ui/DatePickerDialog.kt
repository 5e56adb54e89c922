/*
 * Shows a year-and-month picker in an alert dialog and passes the chosen YearMonth to the callback
 * when confirm is pressed. Both pickers get change listeners that rebuild the YearMonth through
 * getYearMonth and rewrite the title, so the title follows the selection.
 */
package com.dalrolio.android.activitymap.ui

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.NumberPicker
import com.dalrolio.android.activitymap.R
import com.dalrolio.android.appdata.AppData
import org.threeten.bp.Month
import org.threeten.bp.YearMonth
import org.threeten.bp.format.DateTimeFormatter

/**
 * Build only through createDatePicker: years, callback and startingDate are set there, and
 * onCreateDialog reads all three. The instance is kept across rotation; restored after the process
 * died, it has none of them and closes.
 */
class DatePickerDialog : DialogFragment() {
    private lateinit var yearPicker: NumberPicker
    private lateinit var monthPicker: NumberPicker
    /**
     * The year picker's value is an index into this list, not a year.
     */
    private lateinit var years: List<Int>
    private lateinit var callback: DatePickerCallback
    private lateinit var startingDate: YearMonth

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // callback is set only in createDatePicker, so here the fragment was recreated without its
        // fields; turning off showsDialog stops it from building a dialog out of them.
        if (!::callback.isInitialized) {
            showsDialog = false
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = LayoutInflater.from(activity)
        val dialogView = inflater.inflate(R.layout.date_picker_dialog, view as? ViewGroup, false)
        val monthDisplayFormatter = DateTimeFormatter.ofPattern("MMM").withLocale(AppData.instance().localeSettings.locale)
        with(dialogView) {
            yearPicker = findViewById(R.id.year_picker) as NumberPicker
            monthPicker = findViewById(R.id.month_picker) as NumberPicker

            yearPicker.run {
                minValue = 0
                // Index range is 0 until years.size, shown as year text: with years starting at
                // 1980, index 3 displays 1983.
                maxValue = years.size - 1
                value = years.indexOf(startingDate.year)
                displayedValues = years.map { it.toString() }.toTypedArray()
                wrapSelectorWheel = false
            }
            monthPicker.run {
                // Months use 1..12 numbering, so monthPicker.value passes straight into
                // YearMonth.of.
                minValue = Month.JANUARY.value
                maxValue = Month.DECEMBER.value
                value = startingDate.monthValue
                // Year 0 only carries the month; the MMM pattern yields the short month name in
                // the app's locale.
                displayedValues = Month.values().map { YearMonth.of(0, it).format(monthDisplayFormatter) }.toTypedArray()
            }
        }

        val titleDateFormatter = DateTimeFormatter.ofPattern(context?.resources?.getString(R.string.date_picker_title_format))
        val dialog = activity?.let {
            AlertDialog.Builder(it)
                    .setView(dialogView)
                    .setTitle(startingDate.format(titleDateFormatter))
                    .setPositiveButton(R.string.date_picker_confirm) { _, _ -> callback.onDatePicked(getYearMonth()) }
                    .create()
        } ?: throw IllegalStateException("Activity is null")

        with(yearPicker) {
            setOnValueChangedListener { _, _, _ ->
                dialog?.setTitle(getYearMonth().format(titleDateFormatter))
            }
        }
        with(monthPicker) {
            setOnValueChangedListener { _, _, _ ->
                dialog?.setTitle(getYearMonth().format(titleDateFormatter))
            }
        }
        return dialog
    }

    private fun getYearMonth(): YearMonth {
        // With years starting at 1980, year index 2 and month 5 give 1982-05.
        return YearMonth.of(years[yearPicker.value], monthPicker.value)
    }

    companion object {
        @JvmStatic
        fun createDatePicker(date: YearMonth, callback: DatePickerCallback): DatePickerDialog {
            val dialog = DatePickerDialog()
            // The lateinit fields are not saved in any Bundle; retaining the instance keeps them
            // across configuration changes.
            dialog.retainInstance = true
            dialog.startingDate = date
            dialog.callback = callback
            // 1980 through the current year inclusive, ascending.
            dialog.years = (1980..YearMonth.now().year).toList()
            return dialog
        }
    }
}
