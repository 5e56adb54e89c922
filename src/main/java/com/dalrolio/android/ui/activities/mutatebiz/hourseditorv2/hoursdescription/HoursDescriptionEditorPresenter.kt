/*
 * Presenter for editing a business's hours description. `OnCreate` shows loading, records a view,
 * fetches the full business and publishes its localized hours. Loading is cleared on both success
 * and failure. `DescriptionChanged` stores the text and toggles the submit button. `SubmitClicked`
 * sends the stored text through the repository with loading shown. A failure there clears loading
 * and publishes `ShowError`. All states go out through `eventBus.publish`.
 */
package com.dalrolio.android.ui.activities.mutatebiz.hourseditorv2.hoursdescription

import com.dalrolio.android.analytics.iris.ViewIri
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.datalayer.DataRepository as CollectionRepository
import com.dalrolio.android.hourseditor.DescriptionSubmittedAction
import com.dalrolio.android.metrics.AnalyticsTracker
import com.dalrolio.android.model.enums.BusinessFormatMode
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.subscriptions.SubscriptionHelper
import kotlin.LazyThreadSafetyMode

class HoursDescriptionEditorPresenter(
    eventBusRx: EventBusRx,
    private val secondaryBus: EventBusRx,
    private val businessId: String
) : AutoMviPresenter<HoursDescriptionEditorEvent, HoursDescriptionEditorState>(eventBusRx),
    org.koin.core.component.KoinComponent {

    /**
     * Holds the latest text from `DescriptionChanged` and starts empty, so a submit with no prior
     * change sends an empty string.
     */
    private var description: String = ""

    private val iriLogger: AnalyticsTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(AnalyticsTracker::class, null, null)
    }
    /**
     * The data repository is resolved lazily from Koin and reused for both the fetch and the
     * update.
     */
    private val bizPageRepository: CollectionRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(CollectionRepository::class, null, null)
    }

    @EventHandler(eventClass = HoursDescriptionEditorEvent.OnCreate::class)
    fun onCreate(onCreate: HoursDescriptionEditorEvent.OnCreate) {
        // Loading is published before the fetch so it is visible while the request runs.
        eventBus.publish(HoursDescriptionEditorState.Loading(loading = true))
        iriLogger.trackView(ViewIri.BusinessEditHoursDescription)
        val messageObserver =
            bizPageRepository.getBusiness(businessId, BusinessFormatMode.FULL)
                .subscribe(
                    { business ->
                        eventBus.publish(HoursDescriptionEditorState.ShowLocalizedHours(business.localizedHours))
                        eventBus.publish(HoursDescriptionEditorState.Loading(loading = false))
                    },
                    {
                        // A failed fetch only clears loading and shows no error state.
                        eventBus.publish(HoursDescriptionEditorState.Loading(loading = false))
                    },
                )
        SubscriptionHelper.autoDispose(this, messageObserver)
    }

    @EventHandler(eventClass = HoursDescriptionEditorEvent.DescriptionChanged::class)
    fun onDescriptionChanged(onChanged: HoursDescriptionEditorEvent.DescriptionChanged) {
        description = onChanged.text
        // Submit is enabled only when the text holds a non-whitespace character. For example, `"
        // "` gives false and `" a"` gives true.
        eventBus.publish(HoursDescriptionEditorState.SubmitEnabled(hasSomeText = !description.isBlank()))
    }

    @EventHandler(eventClass = HoursDescriptionEditorEvent.SubmitClicked::class)
    fun onSubmitClicked(onSubmit: HoursDescriptionEditorEvent.SubmitClicked) {
        eventBus.publish(HoursDescriptionEditorState.Loading(loading = true))
        val messageObserver =
            bizPageRepository.updateHoursDescription(businessId, description, null)
                .subscribe(
                    DescriptionSubmittedAction(this),
                    {
                        eventBus.publish(HoursDescriptionEditorState.Loading(loading = false))
                        eventBus.publish(HoursDescriptionEditorState.ShowError)
                    },
                )
        SubscriptionHelper.autoDispose(this, messageObserver)
    }
}
