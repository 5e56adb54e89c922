/*
 * Handles the success screen shown after an activation link is sent. It tracks one view action
 * tagged with the business id when the view attaches. A click on the benefits button posts an
 * ExploreBenefits state that carries the UTM parameters and business id from the view model. Koin
 * resolves the tracker lazily.
 */
package com.dalrolio.android.bizonboard.verification.domain

import androidx.lifecycle.LifecycleOwner
import com.dalrolio.android.activationlink.ActivationLinkSuccessEvent
import com.dalrolio.android.activationlink.ActivationLinkSuccessState
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.metrics.AnalyticsTracker
import com.dalrolio.android.bizonboard.bizactions.BizOnboardBizActions
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.verificationmodels.ActivationLinkSuccessViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class ActivationLinkSuccessPresenter(eventBus: EventBusRx,
                                              private val viewModel: ActivationLinkSuccessViewModel)
    : AutoMviPresenter<ActivationLinkSuccessEvent, ActivationLinkSuccessState>(eventBus), KoinComponent {

    private val analyticsTracker: AnalyticsTracker by inject()

    @EventHandler(ActivationLinkSuccessEvent.ExploreTheBenefitsClicked::class)
    private fun onExploreTheBenefitsClicked() {
        // The view model's values pass through unchanged, so the next screen gets the same UTM
        // parameters and business id this presenter was built with.
        postState(ActivationLinkSuccessState.ExploreBenefits(viewModel.utmParameters, viewModel.businessId))
    }

    override fun onViewAttached(owner: LifecycleOwner) {
        analyticsTracker.track(
            BizOnboardBizActions.CLAIM_SEND_ACTIVATION_LINK_SUCCESS_VIEW,
            businessId = viewModel.businessId
        )
    }
}
