/*
 * Publishes analytics events when credential badges are clicked or viewed and when a credential
 * modal's link is clicked, and shows a guaranteed-badge banner through the `notificationSink`
 * passed in. The `@EventHandler` methods take events from the bus; the badge and view events carry
 * the project id and the business id. The banner is given `YelpGuaranteedLearnMoreEvent` as its
 * click event, and the handler for that event here posts a state. Shown bidder items are passed to
 * `maybeDisplayYelpGuaranteedBanner` by its caller.
 */
package com.dalrolio.android.projectsworkspace.projectbiddercredentials

import com.dalrolio.android.R
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.bidderhighlights.GuaranteedBannerStore
import com.dalrolio.android.biddercredentials.*
import com.dalrolio.android.bidderlistitems.BidderListItem
import com.dalrolio.android.analytics.EventPublisher
import com.dalrolio.android.bunsenevents.BunsenEvent
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.notificationbanner.BannerViewModel
import com.dalrolio.android.projectsworkspace.bidderlist.BidderListNotificationType
import com.dalrolio.android.serviceslib.overlapbadgeview.OverlapBadgeType
import com.dalrolio.android.util.ResourceProvider
import org.json.JSONArray
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ProjectBidderCredentialsPresenter(
    eventBusRx: EventBusRx,
    private val projectId: String,
    private val notificationSink: (BannerViewModel) -> Unit
) : AutoMviPresenter<Any, Any>(eventBusRx), KoinComponent {

    init {
        // The init block runs before the `by inject` properties below, but those delegates resolve
        // lazily, so nothing here reads them during construction.
        eventBusRx.subscribeStates(StatesSubscriber(this))
    }

    private val resourceProvider by inject<ResourceProvider>()
    private val guaranteedBannerStore by inject<GuaranteedBannerStore>()
    private val analyticsLogger by inject<EventPublisher>()

    @EventHandler(eventClass = HighlightBadgeClicked::class)
    fun onHighlightBadgeClicked(event: HighlightBadgeClicked) {
        analyticsLogger.publish(
            BunsenEvent(
                name = "project_info_messages_card_credentials_click",
                projectId = projectId,
                bizId = event.badge.businessId,
                extraData = JSONObject(
                    mapOf("credential_types" to JSONArray().apply {
                        // Each highlight type becomes its log name, in list order. Two types give
                        // a two-name array, and an empty list logs `"credential_types": []`.
                        event.badge.highlightTypes.map { highlightType ->
                            highlightType.bunsenLogEventName
                        }.forEach { put(it) }
                    }),
                ).toString()
            )
        )
    }

    @EventHandler(eventClass = HighlightBadgeViewed::class)
    fun onHighlightBadgeViewed(event: HighlightBadgeViewed) {
        // A view event without a badge logs nothing.
        val badge = event.badge ?: return
        analyticsLogger.publish(
            BunsenEvent(
                name = "project_info_messages_card_credentials_view",
                projectId = projectId,
                bizId = badge.businessId,
                extraData = JSONObject(
                    mapOf("credential_types" to JSONArray().apply {
                        badge.highlightTypes.map { highlightType ->
                            highlightType.bunsenLogEventName
                        }.forEach { put(it) }
                    })
                ).toString()
            )
        )
    }

    @EventHandler(eventClass = HighlightModalLinkClicked::class)
    fun onHighlightModalLinkClicked(event: HighlightModalLinkClicked) {
        // If there is no highlight type, nothing is logged. Unlike the badge events, this one
        // carries no project or business id.
        val loggingName = event.highlightType?.bunsenLogEventName ?: return
        analyticsLogger.publish(
            BunsenEvent(
                name = "credential_modal_learn_more_link_click",
                extraData = JSONObject(mapOf("credential_type" to loggingName)).toString()
            )
        )
    }

    @EventHandler(eventClass = YelpGuaranteedLearnMoreEvent::class)
    fun onYelpGuaranteedLearnMore() {
        postState(YelpGuaranteedLearnMoreState)
    }

    // Posts the Yelp Guaranteed banner when any bidder carries that badge.
    fun maybeDisplayYelpGuaranteedBanner(viewModels: List<BidderListItem>) {
        // Both conditions must hold: at least one item has the badge, and this project's banner
        // was not dismissed. An empty list fails `any`, so no banner is shown. The store is only
        // checked once a badge is found.
        if (viewModels.any { it.overlapBadges.types.contains(OverlapBadgeType.YELP_GUARANTEED) } &&
            !guaranteedBannerStore.isDismissed(projectId)
        ) {
            notificationSink(
                BannerViewModel(
                    title = resourceProvider.getString(R.string.backed_by_yelp_guaranteed),
                    subText = resourceProvider.getString(R.string.backed_by_yelp_guaranteed_info),
                    ctaText = resourceProvider.getString(R.string.learn_more_sentence_case),
                    onClickEvent = YelpGuaranteedLearnMoreEvent,
                    iconRes = R.drawable.yelp_guaranteed_40x40_yg,
                    notificationType = BidderListNotificationType.YELP_GUARANTEED
                )
            )
        }
    }
}
