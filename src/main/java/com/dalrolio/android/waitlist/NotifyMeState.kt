package com.dalrolio.android.waitlist

import com.dalrolio.android.apis.mobileapi.models.WaitlistNotifyMeCheckoutResponse
import com.dalrolio.android.states.MviState

/** What the waitlist "notify me" sheet shows. An index of -1 means nothing picked yet. */
sealed class NotifyMeState : MviState() {
    object LoadFailed : NotifyMeState()
    data class PickerDataLoaded(
        val pickerData: WaitlistNotifyMeCheckoutResponse,
        val partySizeIndex: Int,
        val dateIndex: Int,
        val timeIndex: Int,
        val showModifyUi: Boolean
    ) : NotifyMeState()
    object ReminderUpdateFailed : NotifyMeState()
    object ReminderUpdateSuccessful : NotifyMeState()
    data class UpdatedViewData(val title: String?, val info: String?, val isButtonEnabled: Boolean) : NotifyMeState()

    companion object {
        /** The picker data could not be had: the same as a failed load. */
        val TimeDetailError = LoadFailed

        /** The picked time's schedule, what is said of it on the picked day, and whether it can be set. */
        fun TimeDetailSelected(title: String?, info: String?, isAvailable: Boolean) = UpdatedViewData(title, info, isAvailable)
    }
}
