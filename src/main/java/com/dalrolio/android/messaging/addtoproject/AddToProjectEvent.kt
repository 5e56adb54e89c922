package com.dalrolio.android.messaging.addtoproject

import com.dalrolio.android.events.MviEvent

/** Taps in the add-to-project sheet, and its going away. */
sealed class AddToProjectEvent : MviEvent() {
    object PrimaryButtonClicked : AddToProjectEvent()
    object SecondaryButtonClicked : AddToProjectEvent()
    object ViewMessagesClicked : AddToProjectEvent()
    object ViewProjectClicked : AddToProjectEvent()
    object ModalDismissed : AddToProjectEvent()
}
