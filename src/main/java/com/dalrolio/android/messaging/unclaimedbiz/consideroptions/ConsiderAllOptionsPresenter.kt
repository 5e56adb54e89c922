/*
 * Turns the sheet's click and display events into analytics logs, a text-quote request and a
 * sequence of states for the fragment. The project id, business id and cohort arrive fixed in the
 * constructor arguments, and the logger and repository are injected through Koin. Only the
 * SMS_FIRST cohort adds the SMS-updates sign-up state.
 */
package com.dalrolio.android.messaging.unclaimedbiz.consideroptions

import android.util.Log
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.events.EventHandler as OnEvent
import com.dalrolio.android.messaging.unclaimedbiz.data.UnclaimedProjectBidderCohort
import com.dalrolio.android.messaging.unclaimedbiz.log.RaqSmsUserAction
import com.dalrolio.android.raqsmsargs.ConsiderAllOptionsArgs
import com.dalrolio.android.raqsmsdata.UnclaimedBizRepository
import com.dalrolio.android.raqsms.RaqSmsLogger as RaqSmsEventLogger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Presenter for [ConsiderAllOptionsFragment]
 */
class ConsiderAllOptionsPresenter(
    eventBusRx: EventBusRx,
    private val requestArgs: ConsiderAllOptionsArgs
) : AutoMviPresenter<ConsiderAllOptionsEvent, ConsiderAllOptionsState>(eventBusRx), KoinComponent {
    ///////////////////////////
    // DI
    private val smsSender: UnclaimedBizRepository by inject()
    private val eventLogger: RaqSmsEventLogger by inject()

    ///////////////////////////
    // Business Logic
    @OnEvent(eventClass = ConsiderAllOptionsEvent.RequestQuoteViaTextClick::class)
    private fun onRequestQuoteViaTextButtonClick() {
        // Logged before the null checks, so the click is recorded even when a missing project or
        // business id ends the handler on the next lines.
        eventLogger.logUserAction(
            RaqSmsUserAction.CONSIDER_ALL_YOUR_OPTIONS_RAQ_VIA_TEXT_CLICK,
            requestArgs.businessId
        )

        val projectId = requestArgs.projectId ?: return
        val businessId = requestArgs.businessId ?: return

        // The request is subscribed without waiting for it. The states below are emitted at once,
        // and a failure only writes a log entry.
        smsSender.requestQuoteViaText(
            projectId,
            businessId
        ).subscribe({ }, { error ->
            Log.e("ConsiderAllOptions", "Quote via text request failed", error)
        })

        // States go out in this order: dismiss, open SMS, then the sign-up sheet for SMS_FIRST
        // only.
        emitState(ConsiderAllOptionsState.DismissDialog)
        emitState(ConsiderAllOptionsState.SmsInterface)
        if (requestArgs.cohort == UnclaimedProjectBidderCohort.SMS_FIRST) {
            emitState(ConsiderAllOptionsState.SmsUpdatesSignUp)
        }
        eventLogger.logUserAction(RaqSmsUserAction.BIZ_OWNER_TEXT_MESSAGE_MOBILE_VIEW, businessId)
    }

    @OnEvent(eventClass = ConsiderAllOptionsEvent.NoThanksClick::class)
    private fun onNoThanksButtonClick() {
        eventLogger.logUserAction(
            RaqSmsUserAction.CONSIDER_ALL_YOUR_OPTIONS_NO_THANKS_CLICK, requestArgs.businessId
        )

        // Here sign-up is emitted before dismissal, the reverse of the accept path; any other
        // cohort, including null, only dismisses.
        if (requestArgs.cohort == UnclaimedProjectBidderCohort.SMS_FIRST) {
            emitState(ConsiderAllOptionsState.SmsUpdatesSignUp)
        }
        emitState(ConsiderAllOptionsState.DismissDialog)
    }

    @OnEvent(eventClass = ConsiderAllOptionsEvent.ScreenDisplayed::class)
    private fun onScreenDisplayed() {
        eventLogger.logUserAction(
            RaqSmsUserAction.CONSIDER_ALL_YOUR_OPTIONS_VIEW, requestArgs.businessId
        )
    }
}
