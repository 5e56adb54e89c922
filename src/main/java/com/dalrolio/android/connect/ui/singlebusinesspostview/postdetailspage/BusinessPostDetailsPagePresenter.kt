/*
 * Turns input on one business post's details page into messages for the enclosing post view. Each
 * handler is bound by its EventHandler annotation to one page event and reposts it on
 * parentEventBus, as a BusinessPostViewEvent except for the CTA tap and the heart tap, which go
 * out as BusinessPostViewAction. Only the heart tap does local work: it flips the like reaction,
 * emits page states for the animation and the new count, and reports the choice upward. Without a
 * parent bus nothing leaves the page, but the heart tap still updates local state.
 */
package com.dalrolio.android.connect.ui.singlebusinesspostview.postdetailspage

import android.annotation.SuppressLint
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.connect.ui.singlebusinesspostview.BusinessPostViewAction
import com.dalrolio.android.connect.ui.singlebusinesspostview.BusinessPostViewEvent
import com.dalrolio.android.connectmodels.PostReaction
import com.dalrolio.android.model.connect.ReactionType
import com.dalrolio.android.events.EventHandler
import org.koin.core.component.KoinComponent

@SuppressLint("TooManyMviAnnotations", "AndroidSdkOrAppDataImported")
internal class BusinessPostDetailsPagePresenter(
    eventBus: EventBusRx
) : AutoMviPresenter<BusinessPostDetailsPageEvent, BusinessPostDetailsPageState>(eventBus), KoinComponent {

    /**
     * The bus of the post view this page belongs to; it starts null, so every post below is skipped
     * until something assigns it.
     */
    var parentEventBus: EventBusRx? = null

    /**
     * Expression-bodied, so it returns whatever post returns, or null when no parent bus is set;
     * the business post travels unchanged inside the action.
     */
    @EventHandler(eventClass = BusinessPostDetailsPageEvent.CtaButtonClicked::class)
    private fun onCTAButtonClicked(state: BusinessPostDetailsPageEvent.CtaButtonClicked) =
        parentEventBus?.post(BusinessPostViewAction.CtaButtonClicked(state.businessPost))

    @EventHandler(eventClass = BusinessPostDetailsPageEvent.CtaButtonClickedWithCallLocations::class)
    private fun onCTAButtonClickedWithCallLocations(state: BusinessPostDetailsPageEvent.CtaButtonClickedWithCallLocations) {
        parentEventBus?.post(BusinessPostViewEvent.CtaButtonClickedWithCallLocations(state.callToAction))
    }


    @EventHandler(eventClass = BusinessPostDetailsPageEvent.CtaButtonClickedWithSimpleCall::class)
    private fun onCTAButtonClickedWithSimpleCall(state: BusinessPostDetailsPageEvent.CtaButtonClickedWithSimpleCall) {
        parentEventBus?.post(BusinessPostViewEvent.CtaButtonClickedWithSimpleCall(state.callToAction))
    }

    @EventHandler(eventClass = BusinessPostDetailsPageEvent.CtaButtonClickedWithDirections::class)
    private fun onCTAButtonClickedWithDirections(state: BusinessPostDetailsPageEvent.CtaButtonClickedWithDirections) {
        parentEventBus?.post(BusinessPostViewEvent.CtaButtonClickedWithDirections(state.callToAction))
    }

    /**
     * Unlike its CTA siblings this passes on the business info rather than a call to action.
     */
    @EventHandler(eventClass = BusinessPostDetailsPageEvent.CtaButtonClickedWithoutLink::class)
    private fun onCTAButtonClickedWithoutLink(state: BusinessPostDetailsPageEvent.CtaButtonClickedWithoutLink) =
        parentEventBus?.post(BusinessPostViewEvent.CtaButtonClickedWithoutLink(state.businessInfo))

    @EventHandler(eventClass = BusinessPostDetailsPageEvent.CtaButtonClickedWithLink::class)
    private fun onCTAButtonClickedWithLink(state: BusinessPostDetailsPageEvent.CtaButtonClickedWithLink) =
        parentEventBus?.post(BusinessPostViewEvent.CtaButtonClickedWithLink(state.callToAction))

    @EventHandler(eventClass = BusinessPostDetailsPageEvent.HeartButtonTapped::class)
    private fun onHeartButtonTapped(state: BusinessPostDetailsPageEvent.HeartButtonTapped) {
        // A tap with no post does nothing at all: no state and no message.
        val connectPost = state.post ?: return
        // A post without a like reaction yet starts from an unselected one with no likes.
        val newReaction = connectPost.reactions.firstOrNull{it.type == ReactionType.LIKE}
            ?: PostReaction(ReactionType.LIKE, 0, false)
        // A reaction found in the post's list is that same object, so the changes below also alter
        // the post's own reactions; the fallback reaction is not added to the list. Example:
        // selected with count 3 becomes unselected with 2, and unselected with 0 becomes selected
        // with 1.
        if (newReaction.selected) {
            // The floor keeps a selected reaction that already shows 0 at 0 instead of going
            // negative.
            newReaction.count = maxOf(newReaction.count - 1, 0)
            newReaction.selected = false
        } else {
            newReaction.count = newReaction.count + 1
            newReaction.selected = true
            // Only a like, not an unlike, animates, and this state is posted before
            // ReactionUpdated.
            postState(BusinessPostDetailsPageState.HeartAnimated)
        }
        // Without an encoded business id the parent hears nothing, but ReactionUpdated below is
        // still posted.
        connectPost.businessEncId?.let { businessEncIdNotNull ->
            parentEventBus?.post(
                BusinessPostViewAction.HeartButtonTapped(
                    selected = newReaction.selected,
                    businessEncId = businessEncIdNotNull,
                    postId = connectPost.id
                )
            )
        }
        postState(BusinessPostDetailsPageState.ReactionUpdated(newReaction))
    }

    @EventHandler(eventClass = BusinessPostDetailsPageEvent.LeftTapped::class)
    private fun onLeftTapped() = parentEventBus?.post(BusinessPostViewEvent.LeftTapped)

    @EventHandler(eventClass = BusinessPostDetailsPageEvent.RightTapped::class)
    private fun onRightTapped() = parentEventBus?.post(BusinessPostViewEvent.RightTapped)

    /**
     * Pressed and released are forwarded as separate messages, in the order the page sends them.
     */
    @EventHandler(eventClass = BusinessPostDetailsPageEvent.TouchPressed::class)
    private fun onTouchPressed() = parentEventBus?.post(BusinessPostViewEvent.TouchPressed)

    @EventHandler(eventClass = BusinessPostDetailsPageEvent.TouchReleased::class)
    private fun onTouchReleased() = parentEventBus?.post(BusinessPostViewEvent.TouchReleased)
}
