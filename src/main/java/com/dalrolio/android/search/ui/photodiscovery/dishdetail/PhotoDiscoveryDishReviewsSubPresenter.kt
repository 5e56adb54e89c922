/*
 * Handles analytics and navigation for the reviews module in dish detail. reviewItems is public,
 * and the click handler searches it to update a review's tracker and read its index. The
 * last-review event is logged at most once, and only when there are more than MINIMUM_REVIEW_COUNT
 * items. User passport clicks open the user's profile.
 */
package com.dalrolio.android.search.ui.photodiscovery.dishdetail

import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.dishreviews.ReviewItem
import com.dalrolio.android.dishsearch.PhotoDiscoveryParams
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.navigation.ReviewNavigator
import com.dalrolio.android.reviews.ReviewNavigatorImpl
import com.dalrolio.android.metrics.AnalyticsTracker
import java.util.TreeMap
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * This sub presenter handles the reviews module in dish detail
 */

class PhotoDiscoveryDishReviewsSubPresenter(
    eventBus: EventBusRx,
    private val params: PhotoDiscoveryParams,
    reviewNavigator: ReviewNavigatorImpl
) : AutoMviPresenter<Event, State>(eventBus), KoinComponent {

    private val reviewNavigator: ReviewNavigator = reviewNavigator
    private val eventLogger: AnalyticsTracker by inject()
    private val reviewTracker: ReviewTracker by inject()
    /**
     * Once set to true it is never reset, so the last-review event is logged at most once per
     * presenter.
     */
    var lastReviewLogged: Boolean = false
    val reviewItems = mutableListOf<ReviewItem>()

    @EventHandler(Event.LastReviewViewed::class)
    fun onDishDetailLastReviewViewed() {
        // With 6 items, the first call logs and sets the flag, and later calls do nothing. With 5
        // items it never logs.
        if (!lastReviewLogged && reviewItems.size > MINIMUM_REVIEW_COUNT) {
            // A TreeMap keeps the keys in alphabetical order.
            val params = TreeMap<String, Any>()
            params["business_id"] = this.params.businessId
            this.params.dishId?.let {
                params["dish_id"] = it
            }
            eventLogger.track(EventIri.DishSearchReviewsViewedLast, null, params)
            lastReviewLogged = true
        }
    }

    @EventHandler(Event.ReviewClicked::class)
    fun onDishDetailReviewClicked(event: Event.ReviewClicked) {
        val reviewUuid = event.review.id
        // find returns the first match or null. If no item matches, the tracker steps are skipped
        // and the event is still logged, without review_index.
        val item = reviewItems.find { it.reviewState.tracker.review.id == reviewUuid }
        // The click is registered before the skip check, so it is counted even when logging is
        // then skipped.
        item?.reviewState?.tracker?.registerReviewClick()

        // Comparing to true means a missing item or tracker does not skip logging.
        if (item?.reviewState?.tracker?.shouldSkipLogging() == true) {
            return
        }

        val params = TreeMap<String, Any>()
        params["business_id"] = this.params.businessId
        this.params.dishId?.let {
            params["dish_id"] = it
        }
        item?.reviewState?.tracker?.reviewIndex?.let {
            params["review_index"] = it
        }
        // review_id comes from the event itself, so it is present even when no item matched.
        params["review_id"] = reviewUuid
        eventLogger.track(EventIri.DishSearchReviewsOpenedReview, null, params)
    }

    @EventHandler(Event.UserPassportClicked::class)
    fun onDishDetailUserPassportClicked(event: Event.UserPassportClicked) {
        reviewNavigator.openUserProfile(
            userId = event.user.userId,
        )
    }

    @EventHandler(Event.BusinessOwnerReplyClicked::class)
    fun onDishDetailBusinessOwnerReplyClicked(event: Event.BusinessOwnerReplyClicked) {
        throw NullPointerException()
    }

    companion object {
        private const val MINIMUM_REVIEW_COUNT = 5
    }
}
