/*
 * Turns taps on the place-in-line header into view states: each handler answers one
 * PlaceInLineEvent and ends by posting one PlaceInLineState. Close, tooltip and view-business taps
 * first log an action with the current waitlistConfirmation. Dismissing the banner resets the
 * shared headerState banner in place and clears the banner store.
 */
package com.dalrolio.android.waitlist.placeinline

import com.dalrolio.android.apis.mobileapi.models.WaitlistConfirmationV2
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.events.EventHandler
import org.koin.core.component.KoinComponent
import com.dalrolio.android.rh1.PlaceInLineBannerStore
import com.dalrolio.android.rh1.PlaceInLineHeaderData
import kotlin.LazyThreadSafetyMode

class PlaceInLineHeaderPresenter(
    eventBusRx: EventBusRx,
    val headerState: PlaceInLineHeaderData,
    val bunsenCoordinator: PlaceInLineBunsenCoordinator,
    var waitlistConfirmation: WaitlistConfirmationV2
) : AutoMviPresenter<PlaceInLineEvent, PlaceInLineState>(eventBusRx), KoinComponent {

    // Resolved lazily from the root Koin scope
    private val bannerStore: PlaceInLineBannerStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(PlaceInLineBannerStore::class, null, null)
    }

    @EventHandler(eventClass = PlaceInLineEvent.CloseClicked::class)
    private fun handleCloseClicked() {
        bunsenCoordinator.logAction(waitlistConfirmation, PlaceInLineBunsenCoordinator.PlaceInLineAction.CLOSE, null)
        postState(PlaceInLineState.Close)
    }

    @EventHandler(eventClass = PlaceInLineEvent.DismissBannerClicked::class)
    private fun handleDismissBanner() {
        // The banner is changed in place, so anything else holding headerState sees it cleared.
        val banner = headerState.banner
        banner.title = ""
        banner.message = ""
        banner.visible = false
        // Put the banner's values back to their initial ones
        banner.values?.let {
            it.tertiary = it.initialTertiary
            it.primary = it.initialPrimary
            it.secondary = it.initialSecondary
        }
        // This first use of bannerStore triggers the Koin lookup. The store is cleared before
        // DismissBanner is posted.
        bannerStore.clear()
        postState(PlaceInLineState.DismissBanner)
    }

    @EventHandler(eventClass = PlaceInLineEvent.ShowToolTipClicked::class)
    private fun handleShowToolTip() {
        bunsenCoordinator.logAction(waitlistConfirmation, PlaceInLineBunsenCoordinator.PlaceInLineAction.TAP_PLACE_IN_LINE_TOOLTIP, null)
        // The flag is set before posting, so the state is handled with tooltipShown already true.
        headerState.tooltipShown = true
        postState(PlaceInLineState.ShowToolTip)
    }

    @EventHandler(eventClass = PlaceInLineEvent.ViewBusinessClicked::class)
    private fun handleViewBusinessClicked() {
        bunsenCoordinator.logAction(waitlistConfirmation, PlaceInLineBunsenCoordinator.PlaceInLineAction.VIEW_BUSINESS, null)
        // Because waitlistConfirmation is a var, the id comes from whichever confirmation is
        // assigned at tap time.
        postState(PlaceInLineState.ViewBusiness(waitlistConfirmation.business.id))
    }
}
