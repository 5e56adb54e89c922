package com.dalrolio.android.placeinline

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.dalrolio.android.apis.mobileapi.models.WaitlistConfirmation
import com.dalrolio.android.datalayer.DataRepository
import com.dalrolio.android.model.arch.enums.ErrorType
import com.dalrolio.android.model.reservations.network.PlaceInLineViewModel
import com.dalrolio.android.waitlist.placeinline.PlaceInLineBunsenCoordinator
import com.dalrolio.android.waitlist.placeinline.PlaceInLineBunsenCoordinator.PlaceInLineAction

/**
 * Loads the user's place in the waitlist the reservation holds and shows it; a place that doesn't
 * load shows the screen's error panel. The opening of the screen and the share flow's outcome are
 * logged to Bunsen.
 */
class PlaceInLinePresenter(
    private val view: PlaceInLineViewContract,
    private val viewModel: PlaceInLineViewModel,
    private val lifecycle: Lifecycle,
    private val dataRepository: DataRepository,
    private val bunsenCoordinator: PlaceInLineBunsenCoordinator
) : PlaceInLinePresenterContract {

    /** The place last loaded; null until one loads. */
    var waitlistConfirmation: WaitlistConfirmation? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
    }

    fun start() {
        val subscription = dataRepository.getWaitlistConfirmation(viewModel.reservationId).subscribe({ confirmation ->
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                onWaitlistConfirmation(confirmation)
            }
        }, { error ->
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                view.populateError(ErrorType.getTypeFromException(error))
            }
        })
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                subscription.dispose()
            }
        })
    }

    private fun onWaitlistConfirmation(confirmation: WaitlistConfirmation) {
        val firstLoad = waitlistConfirmation == null
        waitlistConfirmation = confirmation
        bunsenCoordinator.waitlistConfirmation = confirmation
        if (firstLoad) {
            bunsenCoordinator.trackAction(PlaceInLineAction.OPEN)
        }
        view.showWaitlistConfirmation(confirmation)
    }

    fun bunsenCoordinator() = bunsenCoordinator

    /** The share flow came back: [shared] when the place was sent. */
    fun onShareResult(shared: Boolean) {
        bunsenCoordinator.trackAction(if (shared) PlaceInLineAction.SHARE else PlaceInLineAction.SHARE_CANCELED)
    }
}
