/*
 * Turns UI events from the post details page into events on a second bus,
 * singleBusinessEventBusRx. CTA clicks are rewrapped as BusinessPostActionEvent with their
 * business id and either a CTA id or a link. Tap and touch events are forwarded as
 * BusinessPostCollectionEvent. Heart taps are handled here first: the LIKE reaction is toggled in
 * place and states are presented, then the change is forwarded.
 */
package com.dalrolio.android.connect.ui.businesspostdetailspage.postdetailspage

import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.model.connect.ReactionType
import com.dalrolio.android.postcollection.BusinessPostActionEvent
import com.dalrolio.android.postcollection.BusinessPostCollectionEvent
import com.dalrolio.android.postdetails.BusinessPostDetailsEvent
import com.dalrolio.android.postdetails.BusinessPostDetailsState
import org.koin.core.component.KoinComponent

class BusinessPostDetailsPagePresenter(rx: EventBusRx) :
        AutoMviPresenter<BusinessPostDetailsEvent, BusinessPostDetailsState>(rx), KoinComponent {

    /**
     * It is set from outside after construction; while it is null, every forwarding safe call
     * drops its event without error.
     */
    var singleBusinessEventBusRx: EventBusRx? = null

    @EventHandler(eventClass = BusinessPostDetailsEvent.CTAButtonClickedWithCallLocations::class)
    private fun onCTAButtonClickedWithCallLocations(eventState: BusinessPostDetailsEvent.CTAButtonClickedWithCallLocations) {
        singleBusinessEventBusRx?.sendEvent(BusinessPostActionEvent.CTAButtonClickedWithCallLocations(eventState.businessId, eventState.ctaId))
    }

    @EventHandler(eventClass = BusinessPostDetailsEvent.CTAButtonClickedWithDirections::class)
    private fun onCTAButtonClickedWithDirections(eventState: BusinessPostDetailsEvent.CTAButtonClickedWithDirections) {
        singleBusinessEventBusRx?.sendEvent(BusinessPostActionEvent.CTAButtonClickedWithDirections(eventState.businessId, eventState.ctaId))
    }

    @EventHandler(eventClass = BusinessPostDetailsEvent.CTAButtonClickedWithLink::class)
    private fun onCTAButtonClickedWithLink(eventState: BusinessPostDetailsEvent.CTAButtonClickedWithLink) =
        singleBusinessEventBusRx?.sendEvent(BusinessPostActionEvent.CTAButtonClickedWithLink(eventState.businessId, eventState.link))

    @EventHandler(eventClass = BusinessPostDetailsEvent.CTAButtonClickedWithSimpleCall::class)
    private fun onCTAButtonClickedWithSimpleCall(eventState: BusinessPostDetailsEvent.CTAButtonClickedWithSimpleCall) {
        singleBusinessEventBusRx?.sendEvent(BusinessPostActionEvent.CTAButtonClickedWithSimpleCall(eventState.businessId, eventState.ctaId))
    }
    @EventHandler(eventClass = BusinessPostDetailsEvent.CTAButtonClickedWithoutLink::class)
    private fun onCTAButtonClickedWithoutLink(eventState: BusinessPostDetailsEvent.CTAButtonClickedWithoutLink) =
        singleBusinessEventBusRx?.sendEvent(BusinessPostActionEvent.CTAButtonClickedWithoutLink(eventState.businessId))

    @EventHandler(eventClass = BusinessPostDetailsEvent.HeartButtonTapped::class)
    private fun onHeartButtonTapped(eventState: BusinessPostDetailsEvent.HeartButtonTapped) {
        // A null post, or a post without a LIKE reaction, leaves the model untouched and presents
        // nothing.
        eventState.post?.let { businessPostModel ->

            val heartReactionModel =
                    businessPostModel.reactions.firstOrNull { reactionModel -> reactionModel.type == ReactionType.LIKE }

            heartReactionModel?.let { reactionModel ->
                if (reactionModel.isSelected) {
                    // The count is clamped so that one already at 0 stays 0 instead of going to
                    // -1; for example, selected with count 3 gives 2, and selected with count 0
                    // gives 0.
                    reactionModel.count = maxOf(reactionModel.count - 1, 0)
                    reactionModel.isSelected = false
                } else {
                    reactionModel.count += 1
                    reactionModel.isSelected = true
                    // LikeAdded is presented only when a like is added, and before
                    // ReactionUpdated; removing a like presents ReactionUpdated alone.
                    presentState(BusinessPostDetailsState.LikeAdded)
                }
                // The event carries the new isSelected value, so it is true after adding and false
                // after removing; a post with a null id skips the bus event but still updates the
                // UI state.
                businessPostModel.id?.let { postId ->
                    singleBusinessEventBusRx?.sendEvent(BusinessPostActionEvent.HeartButtonTapped(
                            postId,
                            businessPostModel.alias,
                            reactionModel.isSelected))
                }
                // The same mutated reaction object is passed on, so the state holds the count and
                // selection already changed above.
                presentState(BusinessPostDetailsState.ReactionUpdated(reactionModel))
            }
        }
    }

    /**
     * Navigation and touch events carry no data and go straight to the collection-level event type
     * on the other bus.
     */
    @EventHandler(eventClass = BusinessPostDetailsEvent.LeftTapped::class)
    private fun onLeftTapped() =
        singleBusinessEventBusRx?.sendEvent(BusinessPostCollectionEvent.LeftTapped)

    @EventHandler(eventClass = BusinessPostDetailsEvent.RightTapped::class)
    private fun onRightTapped() =
        singleBusinessEventBusRx?.sendEvent(BusinessPostCollectionEvent.RightTapped)

    @EventHandler(eventClass = BusinessPostDetailsEvent.TouchPressed::class)
    private fun onTouchPressed() =
        singleBusinessEventBusRx?.sendEvent(BusinessPostCollectionEvent.TouchPressed)

    @EventHandler(eventClass = BusinessPostDetailsEvent.TouchReleased::class)
    private fun onTouchReleased() =
        singleBusinessEventBusRx?.sendEvent(BusinessPostCollectionEvent.TouchReleased)
}
