package com.dalrolio.android.waitlist

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/**
 * The waitlist "notify me" sheet's arguments and the picker positions chosen, kept in the sheet's
 * saved state (its arguments are the state's defaults).
 */
class NotifyMeDateTimePickerViewModel(private val savedStateHandle: SavedStateHandle) : ViewModel() {

    class NavArgs(val businessId: String?, val dayId: Int?, val timeId: String?, val showModifyUi: Boolean)

    val navArgs: NavArgs
        get() = NavArgs(
            savedStateHandle.get<String>("arg_business_id"),
            savedStateHandle.get<Int>("arg_day_id"),
            savedStateHandle.get<String>("arg_time_id"),
            savedStateHandle.get<Boolean>("arg_show_modify_ui") ?: false
        )

    val partySizeIndex: Int get() = savedStateHandle.get<Int>(PARTY_SIZE_INDEX) ?: -1
    val dateIndex: Int get() = savedStateHandle.get<Int>(DATE_INDEX) ?: -1
    val timeIndex: Int get() = savedStateHandle.get<Int>(TIME_INDEX) ?: -1

    fun onPartySizeSelected(index: Int) = savedStateHandle.set(PARTY_SIZE_INDEX, index)
    fun onDaySelected(index: Int) = savedStateHandle.set(DATE_INDEX, index)
    fun onTimeSelected(index: Int) = savedStateHandle.set(TIME_INDEX, index)

    private companion object {
        const val PARTY_SIZE_INDEX = "party_size_index"
        const val DATE_INDEX = "date_index"
        const val TIME_INDEX = "time_index"
    }
}
