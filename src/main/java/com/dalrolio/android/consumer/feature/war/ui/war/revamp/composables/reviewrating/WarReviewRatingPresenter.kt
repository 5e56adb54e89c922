/*
 * Handles a star-rating selection on the review compose screen. It stores the new rating in the
 * shared WarRevampContext draft and posts the rating and error states. It then rebroadcasts the
 * draft text with the rating as a ReviewDraftChanged event and logs the change with its old and
 * new values.
 */
package com.dalrolio.android.consumer.feature.war.ui.war.revamp.composables.reviewrating

import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.consumer.feature.war.ui.war.logging.WarStateStoreEvents10
import com.dalrolio.android.consumer.feature.war.ui.war.revamp.WarRevampEvent
import com.dalrolio.android.consumer.feature.war.ui.war.revamp.WarRevampState
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.warcontext.WarRevampContext
import com.dalrolio.android.warservice.RatingService
import com.dalrolio.android.warstate.WarStateStore

class WarReviewRatingPresenter(
    eventBus: EventBusRx,
    val stateHolder: WarRevampContext
) : AutoMviPresenter<WarRevampEvent, WarRevampState.ReviewRating>(eventBus), org.koin.core.component.KoinComponent {

    /**
     * Resolved from Koin on first access; the synchronized lazy delegate makes concurrent first
     * reads share one resolution.
     */
    private val analytics: WarStateStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(WarStateStore::class, null, null)
    }
    private val ratingService: RatingService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(RatingService::class, null, null)
    }

    @EventHandler(eventClass = WarRevampEvent.RatingSelected::class)
    fun reviewRatingSelected(event: WarRevampEvent.RatingSelected) {
        // update rating value
        val previousRating = stateHolder.rating()
        // previousRating is captured before this write so that the RATING_CHANGED log below can
        // carry both the old and new values, for example 3 then 5.
        stateHolder.draftValues.update(event.rating, "num_stars")
        eventBus.postState(WarRevampState.ReviewRating.RatingChanged(event.rating))

        // clear rating validation error state on valid selection
        if (stateHolder.rating() > 0) {
            eventBus.postState(WarRevampState.ReviewRating.RatingError(false))
        }

        // publish the current review text together with the rating
        eventBus.post(WarRevampEvent.ReviewDraftChanged(stateHolder.reviewText.value, stateHolder.rating()))

        analytics.metrics().log(EventIri.ReviewWriteRating, "rating_source", "compose_page")
        // Logged under the business ID, with both ratings converted to strings.
        analytics.logEvent(
            stateHolder.businessId,
            WarStateStoreEvents10.EventIdentifier.RATING_CHANGED,
            previousRating.toString(),
            stateHolder.rating().toString()
        )
    }
}
