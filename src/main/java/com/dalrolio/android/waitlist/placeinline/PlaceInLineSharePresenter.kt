/*
 * Turns a share click into a share link, and a successful share result into a refresh. A click
 * picks a URL from the waitlist confirmation by the saved share_with_you flag, logs a SHARE action
 * and posts ShareLink. When the share activity later returns OK, the store is marked updated, the
 * share is fetched again and Completed is posted. Both handlers read the same PlaceInLineState
 * store.
 */
package com.dalrolio.android.waitlist.placeinline

import android.app.Activity
import com.dalrolio.android.apis.mobileapi.models.WaitlistConfirmationV2
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.ia1.ReservationService
import com.dalrolio.android.subscriptions.SubscriptionHelper
import com.dalrolio.android.events.ActivityResultEvent
import com.dalrolio.android.events.EventHandler
import org.koin.core.component.KoinComponent
import com.dalrolio.android.rh1.PlaceInLineState

import kotlin.LazyThreadSafetyMode

class PlaceInLineSharePresenter(
        eventBusRx: EventBusRx,
        private val state: PlaceInLineState,
        private val bunsenCoordinator: PlaceInLineBunsenCoordinator
) : AutoMviPresenter<PlaceInLineShareEvent, PlaceInLineShareState>(eventBusRx), KoinComponent {

    /**
     * Resolved on first use, under a lock, so Koin is only queried once a share result arrives.
     */
    private val reservationService: ReservationService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<ReservationService>()
    }

    @EventHandler(eventClass = PlaceInLineShareEvent.ShareButtonClicked::class)
    private fun handleShareButtonclicked() {
        // A missing key counts as false, so the plain share URL is chosen.
        val shareWithYou = state.store.savedState["share_with_you"] as Boolean? == true

        val confirmation: WaitlistConfirmationV2 = state.confirmation

        // A null anywhere in either chain gives an empty URL instead of null.
        val url = if (shareWithYou) confirmation.visitShareInfo?.shareWithYouInfo?.url ?: "" else confirmation.visitShareInfo?.shareInfo?.url ?: ""

        bunsenCoordinator.logAction(confirmation, PlaceInLineBunsenCoordinator.PlaceInLineAction.SHARE, null)

        postState(PlaceInLineShareState.ShareLink(url))
    }

    @EventHandler(eventClass = ActivityResultEvent.Result::class)
    fun handleOnActivityResult(activityResult: ActivityResultEvent.Result) {
        // Any other request code, or a result that is not OK, is ignored and posts nothing.
        if (activityResult.requestCode == 1077
                && activityResult.resultCode == Activity.RESULT_OK) {

            state.store.updated = true // marking that share was sent
            // Both ids must be Strings in the saved state, or the cast throws before Completed is
            // posted.
            SubscriptionHelper.addDisposable(this, reservationService.fetchShare(state.store.savedState["business_id"] as String,
                    state.store.savedState["reservation_id"] as String).toDisposable())

            postState(PlaceInLineShareState.Completed)
        }
    }
}
