/*
 * Handles clicks in the business post header: closing the screen, and tapping the business avatar
 * once the business id is known. A BusinessIdLoaded event must arrive before avatar taps have any
 * effect, because the id is held in mutable state that starts as null.
 */
package com.dalrolio.android.connect.ui.businesspostdetailspage

import com.dalrolio.android.analytics.ConnectAnalytics
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.businesspostdetails.BusinessPostCollectionEvent
import com.dalrolio.android.businesspostdetails.BusinessPostCollectionState
import com.dalrolio.android.businesspostdetails.BusinessPostHeaderSubDestination
import com.dalrolio.android.businesspostdetails.BusinessPostHeaderSubEvent
import com.dalrolio.android.connect.carousel.CarouselLocation
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.viewstate.ViewEffect
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

internal class BusinessPostHeaderSubPresenter(eventBusRx: EventBusRx, private val source: String) :
    AutoMviPresenter<BusinessPostCollectionEvent, BusinessPostCollectionState>(eventBusRx), KoinComponent {

    /**
     * Null until the first BusinessIdLoaded event, and each later one overwrites it.
     */
    private var businessId: String? = null
    private val analytics: ConnectAnalytics by inject(parameters = { parametersOf(source) })

    @EventHandler(eventClass = BusinessPostHeaderSubEvent.BusinessIdLoaded::class)
    private fun onBusinessIdLoaded(event: BusinessPostHeaderSubEvent.BusinessIdLoaded) {
        businessId = event.businessId
    }

    @EventHandler(eventClass = BusinessPostHeaderSubEvent.CloseButtonClicked::class)
    private fun onCloseButtonClicked() {
        // Close is sent unconditionally, without any analytics call.
        sendToView(BusinessPostHeaderSubDestination.Close)
    }

    @EventHandler(eventClass = BusinessPostHeaderSubEvent.BusinessAvatarClicked::class)
    private fun onBusinessAvatarClicked() {
        // While the id is still null the tap is ignored entirely, so nothing is logged or sent.
        businessId?.let { businessId ->
            analytics.logBusinessHeaderClick(businessId, source)
            // Uses the same branching as the footer's no-link case: the business page closes, and
            // other sources show Unavailable.
            when (source) {
                CarouselLocation.BUSINESS_PAGE.value -> {
                    sendToView(BusinessPostHeaderSubDestination.Close)
                }
                else -> {
                    sendToView(
                        ViewEffect.ShowState(
                            BusinessPostCollectionState.Unavailable,
                        ),
                    )
                }
            }
        }
    }
}
