/*
 * Presenter for the already-claimed business screen. Each @EventHandler method is bound to one
 * button event class, and onStart logs the screen view. Handlers log analytics where needed, then
 * hand navigation to NbaExperiment. No state is ever posted, since the state type is Any. Koin
 * injects both dependencies lazily, so they are first resolved when a handler or onStart runs.
 */
package com.dalrolio.android.bizonboard.addnewbusiness.foundbusiness

import androidx.lifecycle.LifecycleOwner
import com.dalrolio.android.metrics.AnalyticsTracker
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.bizonboard.bizactions.BizOnboardBizActions
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.onboarding.NbaExperiment
import com.dalrolio.android.apis.bizapp.models.UtmParameters
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class BusinessAlreadyClaimedPresenter(
    eventBus: EventBusRx,
    private val utmParameters: UtmParameters,
) : AutoMviPresenter<BusinessAlreadyClaimedEvent, Any>(eventBus), KoinComponent {

    private val repository by inject<NbaExperiment>()
    private val analytics by inject<AnalyticsTracker>()

    @EventHandler(eventClass = BusinessAlreadyClaimedEvent.ContactSupportClicked::class)
    private fun onContactSupportClicked() {
        // The support-click action is tracked before support is opened, so it is logged even if
        // opening fails.
        analytics.trackBizAction(BizOnboardBizActions.BUSINESS_ALREADY_CLAIMED_CONTACT_SUPPORT_CLICK)
        repository.openContactSupport()
    }

    @EventHandler(eventClass = BusinessAlreadyClaimedEvent.LoginToManageBusinessClicked::class)
    private fun onLoginToManageBusinessClicked() {
        // Unlike the other two handlers, this one logs no analytics action.
        repository.openLogin()
    }

    @EventHandler(eventClass = BusinessAlreadyClaimedEvent.LoginWithAnotherAccountClicked::class)
    private fun onLoginWithAnotherAccountClicked() {
        analytics.trackBizAction(BizOnboardBizActions.BUSINESS_ALREADY_CLAIMED_LOGIN_CLICK)
        // Passes along the UTM parameters given at construction.
        repository.loginWithAnotherAccount(utmParameters)
    }

    /**
     * Runs at every lifecycle start, so coming back to the screen logs the view again.
     */
    override fun onStart(owner: LifecycleOwner) {
        analytics.trackBizAction(BizOnboardBizActions.BUSINESS_ALREADY_CLAIMED_VIEW)
    }
}
