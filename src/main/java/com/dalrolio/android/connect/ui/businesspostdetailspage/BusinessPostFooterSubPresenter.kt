/*
 * Turns user actions on a business post's footer into analytics logging, a repository write or a
 * view effect. Each private handler is bound by its @EventHandler annotation to one
 * BusinessPostFooterSubEvent subclass, and the base presenter routes those events to it. The
 * handlers keep no mutable state of their own. They use only the constructor's businessId and
 * source plus two collaborators injected through Koin. Every handler logs to analytics first and
 * then acts, so a click is recorded even when the follow-up only navigates.
 */
package com.dalrolio.android.connect.ui.businesspostdetailspage

import com.dalrolio.android.analytics.ConnectAnalytics
import com.dalrolio.android.apis.mobileapi.models.PostBusinessPostPostIdPostInteractionsV1RequestData
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.businesspostdetails.BusinessPostCollectionEvent
import com.dalrolio.android.businesspostdetails.BusinessPostCollectionState
import com.dalrolio.android.businesspostdetails.BusinessPostFooterSubDestination
import com.dalrolio.android.businesspostdetails.BusinessPostFooterSubEvent
import com.dalrolio.android.connect.carousel.CarouselLocation
import com.dalrolio.android.connectdata.ConnectModuleDataInterface
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.model.connect.ReactionType
import com.dalrolio.android.qualifiers.ConnectDataQualifier
import com.dalrolio.android.viewstate.ViewEffect
import com.dalrolio.android.ye0.k
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

internal class BusinessPostFooterSubPresenter(eventBusRx: EventBusRx, private val businessId: String, private val source: String) :
    AutoMviPresenter<BusinessPostCollectionEvent, BusinessPostCollectionState>(eventBusRx), KoinComponent {

    /**
     * Resolved lazily through Koin on first use, with source passed as a parameter so the
     * analytics instance is built for this carousel location.
     */
    private val analytics: ConnectAnalytics by inject(parameters = { parametersOf(source) })
    /**
     * Also lazy. ConnectDataQualifier selects which ConnectModuleDataInterface binding is used,
     * again with source as a parameter.
     */
    private val dataRepository: ConnectModuleDataInterface by inject(ConnectDataQualifier, parameters = { parametersOf(source) })

    @EventHandler(eventClass = BusinessPostFooterSubEvent.ClickedOnHeartButton::class)
    private fun onClickedOnHeartButton(state: BusinessPostFooterSubEvent.ClickedOnHeartButton) {
        // The like handler reads businessId from the event rather than from the constructor field,
        // so both the log and the interaction target whatever business the event carries.
        analytics.logReaction(state.businessId, ReactionType.LIKE.value, state.liked)
        // When liked is true a REACTION_LIKE interaction is added, and when it is false one is
        // removed. Only the add call also receives source.
        if (state.liked) {
            dataRepository.addPostInteraction(
                state.postId,
                state.businessId,
                PostBusinessPostPostIdPostInteractionsV1RequestData.EventEnum.REACTION_LIKE,
                source,
            )
        } else {
            dataRepository.removePostInteraction(state.postId, state.businessId, PostBusinessPostPostIdPostInteractionsV1RequestData.EventEnum.REACTION_LIKE)
        }
    }

    @EventHandler(eventClass = BusinessPostFooterSubEvent.ClickedOnFooterCTAButtonWithoutLink::class)
    private fun onClickedOnFooterCTAButtonWithoutLink(state: BusinessPostFooterSubEvent.ClickedOnFooterCTAButtonWithoutLink) {
        analytics.logNoLinkClick(businessId, state.postId)
        // Compares the raw source string with the business-page location value. There the sheet is
        // dismissed, while from any other location the collection is shown as Unavailable.
        when (source) {
            CarouselLocation.BUSINESS_PAGE.value -> {
                sendToView(BusinessPostFooterSubDestination.Dismiss)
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

    @EventHandler(eventClass = BusinessPostFooterSubEvent.ClickedOnFooterCTAButtonWithDirections::class)
    private fun onClickedOnFooterCTAButtonWithDirection(state: BusinessPostFooterSubEvent.ClickedOnFooterCTAButtonWithDirections) {
        analytics.logDirectionsClick(businessId, state.postId)
        // Exactly one location navigates to the single Direction destination, with the argument
        // k.a builds from the list. An empty list, or two or more locations, falls through to
        // Directions with the whole direction object.
        if (state.direction.locations.size == 1) {
            sendToView(ViewEffect.Navigate(BusinessPostFooterSubDestination.Direction, k.a(state.direction.locations)))
        } else {
            sendToView(
                ViewEffect.Navigate(
                    BusinessPostFooterSubDestination.Directions,
                    state.direction,
                ),
            )
        }
    }

    @EventHandler(eventClass = BusinessPostFooterSubEvent.ClickedOnFooterCTAButtonWithCallLocations::class)
    private fun onClickedOnFooterCTAButtonWithCallLocations(state: BusinessPostFooterSubEvent.ClickedOnFooterCTAButtonWithCallLocations) {
        analytics.logCallLocationsClick(businessId, state.postId)
        sendToView(
            ViewEffect.Navigate(
                BusinessPostFooterSubDestination.CallLocations,
                state.callLocations,
            ),
        )
    }

    @EventHandler(eventClass = BusinessPostFooterSubEvent.ClickedOnFooterCTAButtonWithSimpleCall::class)
    private fun onClickedOnFooterCTAButtonWithSimpleCall(state: BusinessPostFooterSubEvent.ClickedOnFooterCTAButtonWithSimpleCall) {
        // The phone number is passed straight through as the navigation argument.
        analytics.logSimpleCallClick(businessId, state.postId)
        sendToView(ViewEffect.Navigate(BusinessPostFooterSubDestination.Call, state.phoneNumber))
    }

    @EventHandler(eventClass = BusinessPostFooterSubEvent.ClickedOnFooterCTAButtonWithLink::class)
    private fun onClickedOnFooterCTAButtonWithLink(state: BusinessPostFooterSubEvent.ClickedOnFooterCTAButtonWithLink) {
        // The link is both logged and used as the Link navigation argument.
        analytics.logLinkClick(businessId, state.postId, state.link)
        sendToView(ViewEffect.Navigate(BusinessPostFooterSubDestination.Link, state.link))
    }
}
