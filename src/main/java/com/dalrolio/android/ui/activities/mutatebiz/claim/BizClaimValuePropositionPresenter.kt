/*
 * Presenter for a value-proposition screen shown before a business claim. On start it posts
 * `Loading` and fetches the proposition for `params.businessId`. On success it caches the
 * response, posts `ShowContent` and tracks the response's view analytics. On failure it logs the
 * error remotely and posts `SkipClaim`. Later back, claim and skip events replay the matching
 * analytics lists from the cached response. Claim and skip then post `StartClaim` or `SkipClaim`,
 * while back posts nothing.
 */
package com.dalrolio.android.ui.activities.mutatebiz.claim

import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.bizclaim.BizClaimParams
import com.dalrolio.android.bizclaim.BizClaimRepository
import com.dalrolio.android.bizclaim.BizClaimTracker
import com.dalrolio.android.bizclaim.DefaultBizClaimRepository
import com.dalrolio.android.bizclaim.DefaultBizClaimTracker
import com.dalrolio.android.bizclaim.ValuePropositionItem
import com.dalrolio.android.bizclaimapi.models.ValuePropositionResponse
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.subscriptions.SubscriptionHelper
import com.dalrolio.android.util.YelpLog
import androidx.lifecycle.LifecycleOwner

class BizClaimValuePropositionPresenter(
    eventBus: EventBusRx,
    private val params: BizClaimParams,
    claimRepository: DefaultBizClaimRepository,
    tracker: DefaultBizClaimTracker,
) : AutoMviPresenter<BizClaimValuePropositionEvent, BizClaimValuePropositionState>(eventBus) {
    /**
     * Stays null until the fetch succeeds. Any click before then, or after a failure, tracks no
     * analytics, but claim and skip still post their states.
     */
    private var response: ValuePropositionResponse? = null
    private val claimRepository: BizClaimRepository = claimRepository
    private val tracker: BizClaimTracker = tracker

    override fun onStart(owner: LifecycleOwner) {
        postState(BizClaimValuePropositionState.Loading)
        val messageObserver =
            claimRepository.getValueProposition(params.businessId)
                .subscribe(
                    { response ->
                        this.response = response
                        postState(
                            BizClaimValuePropositionState.ShowContent(
                                profilePhotoUrl = response.profilePhotoUrl,
                                title = response.title.orEmpty(),
                                items =
                                response.items.map {
                                    // Each item's nested `details.title` and `details.description`
                                    // are flattened into one `ValuePropositionItem` beside its
                                    // text and icon.
                                    ValuePropositionItem(
                                        text = it.text,
                                        icon = it.icon,
                                        title = it.details.title,
                                        description = it.details.description,
                                    )
                                },
                                doNotClaimCta = response.doNotClaimCta,
                                claimCta = response.claimCta,
                            ),
                        )
                        // View analytics are tracked after the content state is posted. A null
                        // list tracks nothing, and each entry is sent with the business id and
                        // tracking source.
                        response.viewAnalytics?.forEach { item ->
                            tracker.track(item.payload, params.businessId, params.trackingSource)
                        }
                    },
                    { throwable ->
                        YelpLog.remoteError(throwable)
                        // A failed load moves straight to the skip path for this business, so no
                        // content is shown.
                        postState(BizClaimValuePropositionState.SkipClaim(params.businessId))
                    },
                )
        SubscriptionHelper.autoDispose(this, messageObserver)
    }

    @EventHandler(eventClass = BizClaimValuePropositionEvent.BackClicked::class)
    private fun onBack() {
        // Back only reports analytics and posts no state.
        response?.backAnalytics?.forEach { analytic ->
            tracker.track(analytic.payload, params.businessId, params.trackingSource)
        }
    }

    @EventHandler(eventClass = BizClaimValuePropositionEvent.ClaimClicked::class)
    private fun onClaimClicked() {
        response?.claimAnalytics?.forEach { analytic ->
            tracker.track(analytic.payload, params.businessId, params.trackingSource)
        }
        // `StartClaim` carries the business id together with `params.claimSource`, which is
        // distinct from the `trackingSource` used for analytics.
        postState(BizClaimValuePropositionState.StartClaim(params.businessId, params.claimSource))
    }

    @EventHandler(eventClass = BizClaimValuePropositionEvent.SkipClicked::class)
    private fun onSkipClicked() {
        response?.skipAnalytics?.forEach { analytic ->
            tracker.track(analytic.payload, params.businessId, params.trackingSource)
        }
        postState(BizClaimValuePropositionState.SkipClaim(params.businessId))
    }
}
