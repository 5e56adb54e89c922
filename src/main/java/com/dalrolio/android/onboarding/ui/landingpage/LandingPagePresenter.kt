/*
 * Drives the landing screen by logging analytics, loading the landing-spot educator and turning
 * user events into states for the fragment. onCreate logs the view and starts the educator fetch
 * through the shared subscription manager, whose callbacks receive this presenter. A suggestion
 * click marks onboarding complete and posts a SERP state with the suggestion uri. Depending on
 * educatorEnabled, that click is logged as an educator interaction or as a plain action.
 */
package com.dalrolio.android.onboarding.ui.landingpage

import androidx.lifecycle.LifecycleOwner
import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.analytics.iris.ViewIri
import com.dalrolio.android.appdata.ApplicationSettings
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.consumer.featurelib.inappeducation.educator.enums.EducatorAction
import com.dalrolio.android.consumer.featurelib.inappeducation.educator.enums.EducatorSpot
import com.dalrolio.android.educator.EducatorViewModel
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.inappeducation.EducatorRepository
import com.dalrolio.android.metrics.AnalyticsTracker
import com.dalrolio.android.onboarding.model.enums.OnboardingScreen
import com.dalrolio.android.settings.putBoolean
import com.dalrolio.android.subscriptions.SubscriptionManager
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class LandingPagePresenter constructor(
    eventBus: EventBusRx,
    private val subscriptionManager: SubscriptionManager,
): AutoMviPresenter<LandingPageEvent, LandingPageState>(eventBus), KoinComponent {
    private val applicationSettings: ApplicationSettings by inject()
    private val irisLogger: AnalyticsTracker by inject()
    private val educatorManager: EducatorRepository by inject()

    /**
     * Starts false, so suggestion clicks are tracked as plain actions until it is set. Whenever it
     * is true, viewModel must already be assigned, or reading it throws.
     */
    var educatorEnabled = false

    lateinit var viewModel: EducatorViewModel

    override fun onCreate(owner: LifecycleOwner) {
        irisLogger.logView(ViewIri.OnboardingView, "screen", OnboardingScreen.Landing.screenName)
        val educatorObservable = educatorManager.fetchEducator(EducatorSpot.LANDING_PAGE)
        // The fetch is not awaited, so clicks before it completes see educatorEnabled as it was at
        // that moment.
        subscriptionManager.subscribe(
            observableToTrack = educatorObservable,
            successCallback = EducatorLoadSuccess(this),
            errorCallback = EducatorLoadError(this)
        )
    }

    @EventHandler(eventClass = LandingPageEvent.SearchBarClick::class)
    fun searchBarClick() {
        trackAction("search_bar_click")
        postState(LandingPageState.SearchSuggest)
    }

    @EventHandler(eventClass = LandingPageEvent.SearchSuggestionClick::class)
    fun searchSuggestionClick(event: LandingPageEvent.SearchSuggestionClick) {
        val suggestion = event.suggestion
        if (educatorEnabled) {
            // If the lookup returns null, toString yields the text "null", which is then sent as
            // the alias.
            val buttonAlias = suggestion.trackingData["button_alias"].toString()
            val educatorExposedEvent = educatorManager.logEducatorInteraction(
                action = EducatorAction.CTA_CLICKED,
                interactionId = viewModel.interactionId,
                educatorSpot = EducatorSpot.LANDING_PAGE,
                experimentName = "standard",
                uiData = JSONObject(
                    mapOf(
                        "button_alias" to buttonAlias
                    )
                ).toString()
            )
            // The returned interaction call is run through the same subscription manager as the
            // educator fetch.
            subscriptionManager.execute(educatorExposedEvent)
        } else {
            trackAction(suggestion.trackingData["button_alias"].toString())
        }
        // Both branches store and log completion before navigation is requested through the SERP
        // state.
        applicationSettings.putBoolean("is_onboarding_flow_complete_fva", true)
        irisLogger.logEvent(EventIri.OnboardingCompletedFVA)
        postState(LandingPageState.SerpPage(suggestion.uri))
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Logged on every destroy, including after a suggestion has already led away from the
        // screen.
        trackAction("force_close")
    }

    private fun trackAction(actionType: String) {
        val contextData = mapOf(
            "screen" to OnboardingScreen.Landing.screenName,
            "type" to actionType
        )
        // Each plain action is sent as OnboardingAction with the landing screen name and the given
        // type; a search bar tap, for example, gives type search_bar_click.
        irisLogger.logEventWithParams(EventIri.OnboardingAction, null, contextData)
    }
}
