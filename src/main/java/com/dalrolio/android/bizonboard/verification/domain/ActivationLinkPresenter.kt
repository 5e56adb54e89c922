/*
 * Validates and forwards the send-activation-link form. A click is first tracked with the business
 * id. When the event asks for a domain match and the view model has an expected domain, the
 * email's domain is checked, and a mismatch posts a domain error and stops. Otherwise the error is
 * cleared and a SendActivationLink state carries the form values and business id onward.
 */
package com.dalrolio.android.bizonboard.verification.domain

import androidx.lifecycle.LifecycleOwner
import com.dalrolio.android.activationlink.ActivationLinkEvent
import com.dalrolio.android.activationlink.ActivationLinkState
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.metrics.AnalyticsTracker
import com.dalrolio.android.bizonboard.bizactions.BizOnboardBizActions
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.verificationmodels.ActivationLinkViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class ActivationLinkPresenter(eventBus: EventBusRx,
                                       private val viewModel: ActivationLinkViewModel)
    : AutoMviPresenter<ActivationLinkEvent, ActivationLinkState>(eventBus), KoinComponent {

    private val analyticsTracker: AnalyticsTracker by inject()

    @EventHandler(ActivationLinkEvent.SendActivationLinkClicked::class)
    private fun onSendActivationLinkClicked(event: ActivationLinkEvent.SendActivationLinkClicked) {
        // Tracking comes before validation, so clicks are counted even when the email is rejected.
        analyticsTracker.track(
            BizOnboardBizActions.CLAIM_SEND_ACTIVATION_LINK_CLICK,
            businessId = viewModel.businessId
        )
        if (event.requireDomainMatch) { // Entered email must end in the expected domain
            // With no expected domain the check is skipped and the link is sent.
            viewModel.emailDomain?.let { expectedDomain ->
                val enteredDomain = event.email?.split("@")?.takeIf { it.size == 2 }?.let { list -> "@${list[1]}" }
                // The comparison is exact and case-sensitive, so "@Shop.com" does not match
                // "@shop.com".
                if (enteredDomain != expectedDomain) {
                    postState(ActivationLinkState.DomainError(showDomainError = true))
                    return
                }
            }
        }

        // Clears any earlier domain error before the send state is posted.
        postState(ActivationLinkState.DomainError(showDomainError = false))
        postState(
            ActivationLinkState.SendActivationLink(
                event.name,
                event.email,
                viewModel.businessId,
                event.optIn,
                event.requireDomainMatch
            )
        )
    }

    override fun onViewAttached(owner: LifecycleOwner) {
        analyticsTracker.track(
            BizOnboardBizActions.CLAIM_SEND_ACTIVATION_LINK_VIEW,
            businessId = viewModel.businessId
        )
    }
}
