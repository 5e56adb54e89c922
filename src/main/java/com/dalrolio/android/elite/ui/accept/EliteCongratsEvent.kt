package com.dalrolio.android.elite.ui.accept

/** View events of the elite congrats screen. */
sealed class EliteCongratsEvent {
    object BackClick : EliteCongratsEvent()
    object EliteEventsClick : EliteCongratsEvent()
}
