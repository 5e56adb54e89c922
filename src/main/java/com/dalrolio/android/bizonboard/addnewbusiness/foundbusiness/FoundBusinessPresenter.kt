/*
 * Presenter for the found-business screen. It turns "is my business" and "not my business" clicks
 * into FoundBusinessState values for the view. Before posting a state, it logs an analytics
 * action. The claim path also saves the business through SearchTracker. NbaExperiment decides
 * whether owners go to the manage-existing flow.
 */
package com.dalrolio.android.bizonboard.addnewbusiness.foundbusiness

import androidx.lifecycle.LifecycleOwner
import com.dalrolio.android.metrics.AnalyticsTracker
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.bizonboard.bizactions.BizOnboardBizActions
import com.dalrolio.android.bizonboard.searchbusiness.data.Business
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.onboarding.NbaExperiment
import com.dalrolio.android.onboarding.SearchTracker
import com.dalrolio.android.schedulers.SchedulerProvider
import com.dalrolio.android.apis.bizapp.models.UtmParameters
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FoundBusinessPresenter(
    eventBus: EventBusRx,
    private val repository: SearchTracker,
    private val utmParameters: UtmParameters,
) : AutoMviPresenter<FoundBusinessEvent, FoundBusinessState>(eventBus), KoinComponent {

    private val helper by inject<SchedulerProvider>()
    private val onboardingManager by inject<NbaExperiment>()
    private val analytics by inject<AnalyticsTracker>()

    @EventHandler(eventClass = FoundBusinessEvent.IsMyBusinessClicked::class)
    private fun onIsMyBusinessClicked(state: FoundBusinessEvent.IsMyBusinessClicked) {
        analytics.trackBizAction(BizOnboardBizActions.BUSINESS_PHONE_SEARCH_FOUND_MY_BUSINESS_CLICK)
        val business = state.business
        // Ownership is checked before claim status, so an owned business that is also CLAIMED
        // never reaches the BusinessAlreadyClaimed branch.
        if (business.isMyBusiness() || business.claimStatus == Business.ClaimStatus.CLAIMABLE ||
            business.claimStatus == Business.ClaimStatus.RECLAIMABLE
        ) {
            if (business.isMyBusiness() && onboardingManager.isMyBusinessFlowEnabled()) {
                postState(FoundBusinessState.ManageExistingBusiness(businessName = business.name))
            } else {
                // The business is saved before ClaimRequested is posted, so the saved name, id and
                // UTM data exist when the view acts on that state.
                repository.saveBusiness(
                    business.name,
                    business.id,
                    utmParameters
                )
                postState(
                    FoundBusinessState.ClaimRequested(
                        businessName = business.name,
                        businessId = business.id,
                    )
                )
            }
        } else if (business.claimStatus == Business.ClaimStatus.CLAIMED) {
            postState(FoundBusinessState.BusinessAlreadyClaimed(business.id))
        }
    }

    @EventHandler(eventClass = FoundBusinessEvent.NotMyBusinessClicked::class)
    private fun onNotMyBusinessClicked() {
        analytics.trackBizAction(BizOnboardBizActions.BUSINESS_PHONE_SEARCH_FOUND_NOT_MY_BUSINESS_CLICK)
        // No check on the business is needed; this always moves to the NotMyBusiness state.
        postState(FoundBusinessState.NotMyBusiness)
    }

    override fun onStart(owner: LifecycleOwner) {
        analytics.trackBizAction(BizOnboardBizActions.BUSINESS_PHONE_SEARCH_FOUND_VIEW)
    }
}
