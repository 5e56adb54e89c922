/*
 * Handles the events of the text-quote bottom sheet and logs each step through RaqSmsLogger. A
 * view event logs the screen view. A send click logs the click, then fires the quote request only
 * when the project id and the business id are both present. It publishes Success at once without
 * waiting for the request's result, which makes the fragment open the SMS app.
 */
package com.dalrolio.android.messaging.unclaimedbiz.requestquoteviatext

import android.util.Log
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.messaging.unclaimedbiz.log.RaqSmsUserAction
import com.dalrolio.android.events.EventHandler as HandleEvent
import com.dalrolio.android.raqsmsdata.UnclaimedBizRepository as UnclaimedBidderUseCase
import com.dalrolio.android.quoterequest.QuoteRequest
import com.dalrolio.android.raqsms.RaqSmsLogger
import org.koin.core.component.KoinComponent
import kotlin.LazyThreadSafetyMode

class RequestQuoteViaTextPresenter(
  eventBusRx: EventBusRx,
  private val quoteRequest: QuoteRequest
) :
  AutoMviPresenter<RequestQuoteViaTextEvent, RequestQuoteViaTextState>(eventBusRx),
  KoinComponent {

  /**
   * Resolved from Koin on first use without synchronization, so it relies on being reached from a
   * single thread.
   */
  private val bidderUseCase: UnclaimedBidderUseCase by lazy(mode = LazyThreadSafetyMode.NONE) {
    getKoin().get<UnclaimedBidderUseCase>(
      UnclaimedBidderUseCase::class, null, null
    )
  }

  private val eventLogger: RaqSmsLogger by lazy(mode = LazyThreadSafetyMode.NONE) {
    getKoin().get<RaqSmsLogger>(
      RaqSmsLogger::class, null, null
    )
  }

  @HandleEvent(eventClass = RequestQuoteViaTextEvent.PrimaryButtonClicked::class)
  private fun onPrimaryButtonClicked() {
    eventLogger.log(
      RaqSmsUserAction.RAQ_VIA_TEXT_SEND_TEXT_MESSAGE_CLICK,
      quoteRequest.businessId
    )
    // If either id is null, only the click is logged and no state is published.
    if (quoteRequest.projectId != null && quoteRequest.businessId != null) {
      // The result is ignored; a failure is only written to the Android log.
      bidderUseCase.requestQuoteViaText(quoteRequest.projectId, quoteRequest.businessId).subscribe({ }, { error ->
        Log.e("RequestQuoteViaText", "Quote via text request failed", error)
      })
      // Sent before the request finishes, so the SMS app opens even when the request later fails.
      publishState(RequestQuoteViaTextState.Success)
      eventLogger.log(
        RaqSmsUserAction.BIZ_OWNER_TEXT_MESSAGE_MOBILE_VIEW,
        quoteRequest.businessId
      )
    }
  }

  @HandleEvent(eventClass = RequestQuoteViaTextEvent.ScreenDisplayed::class)
  private fun onScreenDisplayed() {
    eventLogger.log(RaqSmsUserAction.RAQ_VIA_TEXT_VIEW, quoteRequest.businessId)
  }

}
