package com.dalrolio.android.messaging.unclaimedbiz.consideroptions

import com.dalrolio.android.states.MviState

sealed class ConsiderAllOptionsState : MviState() {
    object DismissDialog : ConsiderAllOptionsState()
    /** The text message to the business opens. */
    object SmsInterface : ConsiderAllOptionsState()
    /** The sheet that signs the user up for texts about the project opens. */
    object SmsUpdatesSignUp : ConsiderAllOptionsState()
}
