/*
 * Drives the claim reminder screen: it loads the pending claim's business details for display,
 * tracks views and clicks, and forwards the user's choice to BizClaimReminderService. The view's
 * ViewCreated event starts a background load whose result is kept in claimState and posted as
 * ClaimInfoLoaded. Koin supplies the service, tracker and state provider lazily. Work runs on the
 * injected dispatcher rather than on the scope's default IO context.
 */
package com.dalrolio.android.bizonboard.claimreminders.ui

import androidx.lifecycle.LifecycleOwner
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.metrics.AnalyticsTracker
import com.dalrolio.android.bizonboard.bizactions.BizOnboardBizActions
import com.dalrolio.android.bizonboard.claimreminders.data.BizClaimState
import com.dalrolio.android.claimreminder.BizClaimReminderEvent
import com.dalrolio.android.claimreminder.BizClaimReminderService
import com.dalrolio.android.claimreminder.BizClaimReminderState
import com.dalrolio.android.claimstate.BizClaimStateProvider
import com.dalrolio.android.coroutinecontext.CoroutineContextHolder
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.apis.bizapp.models.UtmParameters
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class BizClaimReminderPresenter(eventBus: EventBusRx,
                                private val dispatcher: CoroutineDispatcher,
                                utmParameters: UtmParameters)
    : AutoMviPresenter<BizClaimReminderEvent, BizClaimReminderState>(eventBus), CoroutineScope, KoinComponent {

    /**
     * Every launch in this class passes its own dispatcher, which replaces the IO dispatcher held
     * here in the combined context.
     */
    private val contextHolder = CoroutineContextHolder(Dispatchers.IO)
    override val coroutineContext: CoroutineContext
        get() = contextHolder.context
    private val claimService: BizClaimReminderService by inject()
    private val analyticsTracker: AnalyticsTracker by inject()
    private val claimStateProvider: BizClaimStateProvider by inject()
    /**
     * Stays null until the load started by viewCreated finishes, and stays null if the provider
     * returns no claim state.
     */
    var claimState: BizClaimState? = null

    @EventHandler(BizClaimReminderEvent.ClaimAnotherBusinessClicked::class)
    private fun claimAnotherBusinessClicked() {
        analyticsTracker.track(
            BizOnboardBizActions.CLAIM_REMINDER_CLAIM_OTHER_BUSINESS_CLICK
        )
        // The dismissal is launched without waiting, so claimAnotherBusiness on the next line can
        // run before dismissReminder completes.
        launch(dispatcher) {
            claimService.dismissReminder()
        }
        claimService.claimAnotherBusiness()
    }

    @EventHandler(BizClaimReminderEvent.FinishClaimingClicked::class)
    private fun finishClaimingClicked() {
        analyticsTracker.track(
            BizOnboardBizActions.CLAIM_REMINDER_FINISH_CLAIM_CLICK
        )
        claimService.finishClaiming()
    }

    @EventHandler(BizClaimReminderEvent.ViewCreated::class)
    private fun viewCreated() {
        launch(dispatcher) {
            // Runs on the injected dispatcher, so the result is posted from that dispatcher rather
            // than from the caller's thread.
            claimState = claimStateProvider.getClaimState()
            // A null claim state posts nothing, so the view keeps its current state.
            claimState?.let { claimState ->
                val viewModel = BizClaimReminderState.ClaimInfo(
                    claimState.businessName,
                    claimState.businessAddress,
                    claimState.businessPhotoUrl
                )
                postState(BizClaimReminderState.ClaimInfoLoaded(viewModel))
            }
        }
    }

    /**
     * Called on each lifecycle start, so the view action is tracked again every time the screen
     * returns to the started state.
     */
    override fun onStart(owner: LifecycleOwner) {
        analyticsTracker.track(
            BizOnboardBizActions.CLAIM_REMINDER_VIEW
        )
    }
}
