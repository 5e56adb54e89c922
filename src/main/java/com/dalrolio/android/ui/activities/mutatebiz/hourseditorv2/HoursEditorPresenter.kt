/*
 * Presenter for the hours editor entry point. When the `OnCreate` event arrives, it publishes a
 * request to open the description editor for `businessId` and records a view of the edit-hours
 * screen.
 */
package com.dalrolio.android.ui.activities.mutatebiz.hourseditorv2

import com.dalrolio.android.analytics.iris.ViewIri
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.metrics.AnalyticsTracker
import com.dalrolio.android.events.EventHandler
import kotlin.LazyThreadSafetyMode

class HoursEditorPresenter(
    eventBus: EventBusRx,
    private val businessId: String
) : AutoMviPresenter<HoursEditorEvent, HoursEditorState>(eventBus), org.koin.core.component.KoinComponent {

    /**
     * The analytics tracker is fetched from Koin on first use, once, under a lock.
     */
    private val iriLogger: AnalyticsTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(AnalyticsTracker::class, null, null)
    }

    @EventHandler(eventClass = HoursEditorEvent.OnCreate::class)
    fun onCreate(onCreate: HoursEditorEvent.OnCreate) {
        // Published straight onto `eventBus`, not through `postState`, and before the view is
        // tracked.
        eventBus.publish(
            HoursEditorState.OpenDescriptionEditorRequest(HoursEditorDestination.DescriptionEditor(businessId))
        )
        iriLogger.trackView(ViewIri.BusinessEditHours)
    }
}
