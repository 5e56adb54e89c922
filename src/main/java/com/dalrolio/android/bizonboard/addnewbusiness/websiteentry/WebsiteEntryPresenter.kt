/*
 * Tracks analytics for the website step and records the chosen website in form values that arrive
 * with the resume event. Continue sends the entered website to the injected search call on the
 * provider's schedulers and wraps it in loading start and finish changes. It then posts an idle or
 * an error state. The no-website action clears the website and posts idle.
 */
package com.dalrolio.android.bizonboard.addnewbusiness.websiteentry

import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.bizonboard.bizactions.BizOnboardBizActions
import com.dalrolio.android.fx.NbaFormValues
import com.dalrolio.android.fx.NbaLoadingEvent
import com.dalrolio.android.fx.SearchTracker
import com.dalrolio.android.schedulers.SchedulerProvider
import com.dalrolio.android.events.EventHandler
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.dalrolio.android.metrics.AnalyticsTracker
import androidx.lifecycle.LifecycleOwner

/**
 * Presenter for the website entry step of adding a new business.
 */
class WebsiteEntryPresenter(
    eventBus: EventBusRx
) : AutoMviPresenter<WebsiteEntryEvent, WebsiteEntryState>(eventBus), KoinComponent {

    /**
     * Assigned only in onResume, so either click handler that runs before a ResumeEvent throws
     * when it touches this property.
     */
    private lateinit var nbaFormValues: NbaFormValues

    private val analytics: AnalyticsTracker by inject()

    private val schedulerConfig: SchedulerProvider by inject()

    private val formRepository: SearchTracker by inject()

    override fun onStart(owner: LifecycleOwner) {
        analytics.track(BizOnboardBizActions.ADD_WEBSITE_VIEW)
    }

    /**
     * Checks the entered website and stores it in the form values when the check succeeds.
     * @param continueClicked the [WebsiteEntryEvent.ContinueClicked] event
     */
    @EventHandler(eventClass = WebsiteEntryEvent.ContinueClicked::class)
    private fun onContinueToNextScreenClicked(continueClicked: WebsiteEntryEvent.ContinueClicked) {
        analytics.track(BizOnboardBizActions.ADD_WEBSITE_CONTINUE_CLICK)
        formRepository.search(continueClicked.website)
            .subscribeOn(schedulerConfig.subscribeScheduler())
            .observeOn(schedulerConfig.observeScheduler())
            .doOnSubscribe { postStateChange(NbaLoadingEvent.Started) }
            .subscribe { result ->
                // End the loading state before handling the result
                postStateChange(NbaLoadingEvent.Finished)
                // Any other result type only ends loading: no state is posted and the form values
                // stay as they were.
                if (result is WebsiteResultState.Success) {
                    postState(WebsiteEntryState.IdleState)
                    // The website is saved only after a successful check, so a failure keeps
                    // whatever value was there before.
                    nbaFormValues.website = continueClicked.website
                } else if (result is WebsiteResultState.Failure) {
                    postState(WebsiteEntryState.ErrorState(result.error))
                }
            }
            .also { autoDispose(it) }
    }

    /**
     * Clears the website from the form values.
     */
    @EventHandler(eventClass = WebsiteEntryEvent.NoWebsiteClicked::class)
    private fun onNoWebsiteClicked() {
        analytics.track(BizOnboardBizActions.ADD_WEBSITE_NO_WEBSITE_CLICK)
        nbaFormValues.website = null
        postState(WebsiteEntryState.IdleState)
    }

    @EventHandler(eventClass = WebsiteEntryEvent.ResumeEvent::class)
    fun onResume(state: WebsiteEntryEvent.ResumeEvent) {
        nbaFormValues = state.formValues
        // toMutableList makes a copy, so later edits to websites do not change this saved
        // snapshot.
        nbaFormValues.savedWebsites = nbaFormValues.websites.toMutableList()
    }
}
