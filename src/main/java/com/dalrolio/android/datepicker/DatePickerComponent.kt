package com.dalrolio.android.datepicker

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.TextView
import com.dalrolio.android.R
import com.dalrolio.android.dialogs.ComponentBottomSheetFragment
import java.util.Calendar

/** Picks a date within the view model's range and tells it to [listener] once confirmed. */
class DatePickerComponent(
    private val viewModel: DatePickerViewModel,
    private val listener: DateSelectedListener,
) : ComponentBottomSheetFragment.Component {

    override fun createView(context: Context, sheet: ComponentBottomSheetFragment): View {
        val start = Calendar.getInstance().apply { time = viewModel.selectedDate ?: viewModel.maxDate }
        val picker = DatePicker(context).apply {
            minDate = viewModel.minDate.time
            maxDate = viewModel.maxDate.time
            updateDate(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH))
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = viewModel.title })
            addView(TextView(context).apply { text = viewModel.subtitle })
            addView(picker)
            addView(Button(context).apply {
                setText(R.string.ok)
                setOnClickListener {
                    listener.onDateSelected(
                        Calendar.getInstance().apply { set(picker.year, picker.month, picker.dayOfMonth) }.time
                    )
                    sheet.dismiss()
                }
            })
        }
    }
}
