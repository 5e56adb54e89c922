package com.dalrolio.android.messaging.unclaimedbiz.consideroptions

import com.dalrolio.android.events.MviEvent

sealed class ConsiderAllOptionsEvent : MviEvent() {
    object NoThanksClick : ConsiderAllOptionsEvent()
    object RequestQuoteViaTextClick : ConsiderAllOptionsEvent()
    object ScreenDisplayed : ConsiderAllOptionsEvent()
}
