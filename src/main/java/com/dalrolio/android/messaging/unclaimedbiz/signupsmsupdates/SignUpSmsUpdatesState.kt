package com.dalrolio.android.messaging.unclaimedbiz.signupsmsupdates

import com.dalrolio.android.states.MviState

sealed class SignUpSmsUpdatesState : MviState() {
    class Error(val errorMessage: String?) : SignUpSmsUpdatesState()
    object NoPhoneNumberError : SignUpSmsUpdatesState()
    object Success : SignUpSmsUpdatesState()
}
