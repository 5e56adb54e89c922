package com.dalrolio.android.messaging.unclaimedbiz.requestquoteviatext

import com.dalrolio.android.states.MviState

sealed class RequestQuoteViaTextState : MviState() {
  /** The request is on its way: the text message to the business opens. */
  object Success : RequestQuoteViaTextState()
}
