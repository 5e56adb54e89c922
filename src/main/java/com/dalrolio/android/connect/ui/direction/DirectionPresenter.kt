/*
 * Turns clicks in the direction dialog into results. A clicked location becomes either a
 * directions result or a call result, depending on the dialog type fixed at construction. The
 * other-locations and dismiss clicks post results that carry no data.
 */
package com.dalrolio.android.connect.ui.direction

import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.events.EventHandler
import org.koin.core.component.KoinComponent
import com.dalrolio.android.statechanges.StateChange

class DirectionPresenter(
    eventBusRx: EventBusRx,
    val type: DirectionDialogFragment.Type
) : AutoMviPresenter<DirectionEvent, DirectionResult>(eventBusRx), KoinComponent {

    @EventHandler(eventClass = DirectionEvent.DirectionClicked::class)
    fun onDirectionClicked(event: DirectionEvent.DirectionClicked) {
        val location = event.location
        // The same click event serves both dialog modes, and the type passed to the constructor
        // decides which result carries the location; any other type posts nothing.
        when (type) {
            DirectionDialogFragment.Type.DIRECTIONS ->
                postStateChange(StateChange.WithData(DirectionResult.GetDirections, location))
            DirectionDialogFragment.Type.CALL ->
                postStateChange(StateChange.WithData(DirectionResult.CallLocation, location))
            else -> {}
        }
    }

    @EventHandler(eventClass = DirectionEvent.ViewOtherLocationsClicked::class)
    fun onViewOtherLocationsClicked(event: DirectionEvent.ViewOtherLocationsClicked) {
        postStateChange(StateChange.Simple(DirectionResult.ViewOtherLocations))
    }

    @EventHandler(eventClass = DirectionEvent.DismissClicked::class)
    fun dismissClicked() {
        postState(DirectionResult.Dismiss)
    }
}
