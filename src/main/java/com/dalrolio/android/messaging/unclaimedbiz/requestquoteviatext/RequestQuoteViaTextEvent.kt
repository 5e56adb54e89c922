package com.dalrolio.android.messaging.unclaimedbiz.requestquoteviatext

import com.dalrolio.android.events.MviEvent

sealed class RequestQuoteViaTextEvent : MviEvent() {
  object PrimaryButtonClicked : RequestQuoteViaTextEvent()
  object ScreenDisplayed : RequestQuoteViaTextEvent()
}
