/*
 * Shows a bottom sheet that asks the user to request a quote from an unclaimed business by text
 * message. Project id and bidder come from the fragment arguments. They are packed into the
 * QuoteRequest given to the presenter and used again to fill the title and the SMS intent. Showing
 * the view publishes ScreenDisplayed, and the send button publishes PrimaryButtonClicked. When the
 * presenter answers with Success, the sheet opens a text message to the bidder and closes.
 */
package com.dalrolio.android.messaging.unclaimedbiz.requestquoteviatext

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalrolio.android.R
import com.dalrolio.android.cookbook.CookbookTextView
import com.dalrolio.android.intents.textMessageIntent
import com.dalrolio.android.presentation.Presenter as MviPresenter
import com.dalrolio.android.states.StateHandler as HandleState
import com.dalrolio.android.raqsmsdata.UnclaimedProjectBidder
import com.dalrolio.android.quoterequest.QuoteRequest
import com.dalrolio.android.support.automvi.view.AutoMviBottomSheetFragment
import org.koin.core.component.KoinComponent

/**
 * Bottom sheet for requesting a quote from an unclaimed business via text message.
 */
class RequestQuoteViaTextFragment :
  AutoMviBottomSheetFragment<RequestQuoteViaTextEvent, RequestQuoteViaTextState>(),
  KoinComponent {


  private val closeButton by mviDelegate.bindClick(R.id.close_button) { dismiss() }
  private val sendTextMessageButton by mviDelegate.bindClickEvent(
    R.id.send_text_message_button,
    RequestQuoteViaTextEvent.PrimaryButtonClicked
  )

  /**
   * Read once on first access; null when the argument is absent, which makes the presenter ignore
   * the send click.
   */
  private val projectId: String? by lazy {
    arguments?.getString(
      "project_id",
      null
    )
  }

  /**
   * Null when the argument is absent; every use below falls back to an empty string or a null id.
   */
  private val bidder: UnclaimedProjectBidder? by lazy {
    arguments?.getParcelable("unclaimed_project_bidder")
  }

  override fun getTheme(): Int {
    return R.style.BottomSheetDialogTheme
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.request_quote_via_text_fragment, container, false)
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    // A missing business name fills the title placeholder with an empty string instead of failing.
    view.findViewById<CookbookTextView>(R.id.request_quote_title_text_view).text =
      getString(R.string.requesting_a_quote_from_biz_via_text, bidder?.business?.name ?: "")
    publishEvent(RequestQuoteViaTextEvent.ScreenDisplayed)
  }

  /**
   * Either id may be null here; the presenter checks both before sending, so the sheet then stays
   * open on click.
   */
  override fun createPresenter(): MviPresenter<RequestQuoteViaTextEvent> {
    return RequestQuoteViaTextPresenter(
      eventBusRx = mviDelegate.eventBus,
      quoteRequest = QuoteRequest(
        projectId = projectId,
        businessId = bidder?.business?.id
      )
    )
  }

  /**
   * Handles the success state.
   */
  @HandleState(stateClass = RequestQuoteViaTextState.Success::class)
  private fun onRequestQuoteViaTextSuccess() = context?.let {
    // Missing name or phone become empty strings, so the intent is still launched, just without
    // those values.
    val firstName: String = bidder?.business?.firstName ?: ""
    val phoneNumber: String = bidder?.phoneNumber ?: ""
    startActivity(textMessageIntent(firstName, phoneNumber))
    // Dismissed right after launching, so returning from the messaging app does not show the sheet
    // again.
    dismiss()
  }

  companion object
}
