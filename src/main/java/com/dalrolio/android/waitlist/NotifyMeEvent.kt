package com.dalrolio.android.waitlist

import com.dalrolio.android.events.MviEvent

/** What the user does on the waitlist "notify me" sheet. The ids are positions in the pickers. */
sealed class NotifyMeEvent : MviEvent() {
    object CreateReminderClicked : NotifyMeEvent()
    object UpdateReminderClicked : NotifyMeEvent()
    object CancelReminderClicked : NotifyMeEvent()
    data class DateSelected(val dayId: Int) : NotifyMeEvent()
    data class TimeSelected(val timeId: Int) : NotifyMeEvent()
    data class PartySizeSelected(val partySizeId: Int) : NotifyMeEvent()
}
