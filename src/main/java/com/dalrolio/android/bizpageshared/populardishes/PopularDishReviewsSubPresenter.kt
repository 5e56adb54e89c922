/*
 * Handles review interactions in the popular dishes section. The reviewItems list is filled from
 * outside this presenter. Click and owner-reply events look up the matching item by review id and
 * then run its passport action or toggle its reply, while passport clicks go straight to the
 * navigator. A single analytics event records that the last review became visible.
 */
package com.dalrolio.android.bizpageshared.populardishes

import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.metrics.AnalyticsTracker
import com.dalrolio.android.passport.PassportNavigator
import com.dalrolio.android.popularitems.BusinessInfo
import com.dalrolio.android.populardishui.ReviewItem
import java.util.TreeMap
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PopularDishReviewsSubPresenter(
    eventBus: EventBusRx,
    private val business: BusinessInfo?,
    private val passportNavigator: PassportNavigator
) : AutoMviPresenter<PopularDishesEvent, PopularDishesState>(eventBus), KoinComponent {
    private val tracker: AnalyticsTracker by inject()

    internal val reviewItems = mutableListOf<ReviewItem>()
    private var lastReviewViewed = false

    @EventHandler(PopularDishesEvent.ReviewClicked::class)
    fun onReviewClicked(event: PopularDishesEvent.ReviewClicked) {
        // The first item with the same reviewId wins, and events with no match are ignored.
        val item = reviewItems.firstOrNull { it.viewModel.passportAction.review.reviewId == event.review.reviewId }
        if (item != null) {
            item.viewModel?.passportAction?.onClick()
        }
    }

    @EventHandler(PopularDishesEvent.UserPassportClicked::class)
    fun onUserPassportClicked(event: PopularDishesEvent.UserPassportClicked) {
        passportNavigator.openUserPassport(event.review.passportId)
    }

    @EventHandler(PopularDishesEvent.BusinessOwnerReplyClicked::class)
    fun onBusinessOwnerReplyClicked(event: PopularDishesEvent.BusinessOwnerReplyClicked) {
        val item = reviewItems.firstOrNull { it.viewModel.passportAction.review.reviewId == event.review.reviewId }
        if (item != null) {
            val replyAction = item.replyAction
            if (replyAction != null) {
                // Passes the opposite of isActive(), so each click flips the reply between
                // expanded and collapsed.
                replyAction.expandedState.toggle(!replyAction.isActive())
            }
        }
    }

    @EventHandler(PopularDishesEvent.LastReviewVisible::class)
    fun onLastReviewVisible() {
        // Fires at most once per presenter, and only with more than five reviews; the TreeMap
        // holds the parameters sorted by key.
        if (!lastReviewViewed && reviewItems.size > 5) {
            val params = TreeMap<String, Any>()
            business?.businessId?.let { params["business_id"] = it }
            tracker.track(EventIri.PopularItemsReviewsViewedLast, null, params)
            lastReviewViewed = true
        }
    }
}
