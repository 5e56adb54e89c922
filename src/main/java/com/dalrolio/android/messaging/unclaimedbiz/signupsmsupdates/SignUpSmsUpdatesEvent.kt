package com.dalrolio.android.messaging.unclaimedbiz.signupsmsupdates

import com.dalrolio.android.events.MviEvent

sealed class SignUpSmsUpdatesEvent : MviEvent() {
    /** Sign up with [phoneNumber] as typed. */
    class PrimaryButtonClicked(val phoneNumber: String) : SignUpSmsUpdatesEvent()
    object ScreenDisplayed : SignUpSmsUpdatesEvent()
}
