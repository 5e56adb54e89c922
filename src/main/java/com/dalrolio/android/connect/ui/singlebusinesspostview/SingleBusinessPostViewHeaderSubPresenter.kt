/*
 * Handles the header events of a single-business post view. It keeps the business id delivered by
 * a BusinessIdLoaded event, which the parent presenter posts on the shared event bus. When the
 * avatar is clicked it records analytics and then either closes the header or dismisses the whole
 * post view. Avatar clicks that arrive before any business id is known do nothing.
 */
package com.dalrolio.android.connect.ui.singlebusinesspostview

import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.connectanalytics.ConnectAnalytics
import com.dalrolio.android.connectmodel.ConnectSource
import com.dalrolio.android.model.connect.ConnectSourcePage
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.mvistate.StateChange
import org.koin.core.parameter.parametersOf
import kotlin.LazyThreadSafetyMode

/**
 * Sub presenter for the header portion of the post, including the business avatar.
 */
class SingleBusinessPostViewHeaderSubPresenter(
    eventBusRx: EventBusRx,
    private val source: ConnectSource,
) : AutoMviPresenter<BusinessPostViewEvent, BusinessPostViewState>(eventBusRx), org.koin.core.component.KoinComponent {

    /**
     * Resolved from Koin on first use, with the source's injection parameter, so no analytics
     * instance is built until an avatar click needs one.
     */
    private val analyticsService: Lazy<ConnectAnalytics> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(ConnectAnalytics::class, null, { parametersOf(source.injectionParameter) })
    }

    /**
     * Null until onBusinessIdLoaded runs. Each later BusinessIdLoaded event replaces it.
     */
    private var businessId: String? = null

    @EventHandler(eventClass = HeaderEvent.BusinessAvatarClicked::class)
    private fun onBusinessAvatarClicked(event: HeaderEvent.BusinessAvatarClicked) {
        businessId?.let { id ->
            analyticsService.value.trackBusinessAvatarClicked(id, event.postId, source.page, source.sourceContext)
            // On the business page the header is closed. From any other page a Dismiss state
            // change is sent to the whole post view.
            if (source.page == ConnectSourcePage.BUSINESS_PAGE.value) {
                postState(HeaderState.Close)
            } else {
                postStateChange(StateChange.Send(BusinessPostViewState.Dismiss))
            }
        }
    }

    @EventHandler(eventClass = HeaderEvent.BusinessIdLoaded::class)
    private fun onBusinessIdLoaded(event: HeaderEvent.BusinessIdLoaded) {
        businessId = event.businessId
    }

    @EventHandler(eventClass = HeaderEvent.CloseButtonClicked::class)
    private fun onCloseButtonClicked() {
        postState(HeaderState.Close)
    }

    @EventHandler(eventClass = HeaderEvent.MoreOptionsButtonClicked::class)
    private fun onMoreOptionsButtonClicked() {
        postState(HeaderState.MoreOptions)
    }
}
