/*
 * Handles onboarding component events from the bus, mostly by posting OnboardingViewState values
 * directly. Screen changes and routing go to GenericOnboardingPresenter through showScreen and
 * navigateToScreen, using the current screen and screen view model from the shared
 * OnboardingViewModel. The location permission path first checks whether to open the app details
 * settings page instead of asking, then records that a request happened. Analytics go through a
 * logger and application settings resolved lazily from Koin.
 */
package com.dalrolio.android.onboarding.ui.onboardingmvi.presenter

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.dalrolio.android.utils.ActivityLauncher
import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.appdata.ApplicationSettings
import com.dalrolio.android.appsettings.putBoolean
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.countryflag.CountryFlagState
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.metrics.AnalyticsTracker as IrisLogger
import com.dalrolio.android.onboarding.model.enums.OnboardingFlow
import com.dalrolio.android.onboarding.model.enums.OnboardingScreen
import com.dalrolio.android.onboarding.ui.onboardingmvi.OnboardingEvent
import com.dalrolio.android.onboarding.ui.onboardingmvi.OnboardingViewState
import com.dalrolio.android.onboardingviewmodel.OnboardingViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class OnboardingComponentEventPresenter(
        eventBus: EventBusRx,
        private val viewModel: OnboardingViewModel,
        private val presenter: GenericOnboardingPresenter,
        private val activityLauncher: ActivityLauncher,
        private val countryFlagState: CountryFlagState)
    : AutoMviPresenter<OnboardingEvent, OnboardingViewState>(eventBus), KoinComponent {

    private val settingsLazy = lazy { get<ApplicationSettings>() }
    private val irisLoggerLazy = lazy { get<IrisLogger>() }

    @EventHandler(eventClass = OnboardingEvent.CountryFlagButtonClicked::class)
    private fun countryFlagButtonClicked(event: OnboardingEvent.CountryFlagButtonClicked) {
        // The selected flag comes from the shared CountryFlagState, and the code comes from the
        // event.
        postState(OnboardingViewState.CountryFlagSelected(countryFlagState.selectedFlag, event.countryCode))
    }

    @EventHandler(eventClass = OnboardingEvent.RequestGeocodeProcessing::class)
    private fun onRequestGeocodeProcessing() = postState(OnboardingViewState.ShowProgress(0))

    @EventHandler(eventClass = OnboardingEvent.TextInvalidOrZipcodeNotSupported::class)
    private fun onTextInvalidOrzipcodeNotSupported(event: OnboardingEvent.TextInvalidOrZipcodeNotSupported) {
        postState(OnboardingViewState.ShowInvalidZip(event.zipCode))
    }

    @EventHandler(eventClass = OnboardingEvent.SkipButtonClicked::class)
    private fun handleSkipButtonEvent() {
        // Only the Signup and LocationFallback screens react to skip; on any other screen the
        // event does nothing.
        if (viewModel.screen == OnboardingScreen.Signup) {
            trackSkip(OnboardingScreen.Signup.screenName)
            irisLogger.logEvent(EventIri.LoginSplashSkip)
            presenter.navigateToScreen(screen=viewModel.screen, viewModel=viewModel.screenViewModel)
        } else if (viewModel.screen == OnboardingScreen.LocationFallback) {
            trackSkip(OnboardingScreen.LocationFallback.screenName)
            irisLogger.logEvent(EventIri.OnboardingLocationFallbackSkip)
            // goverride=true makes routing treat the user as new. With DEFAULT registration,
            // tracking off and the first routing branch not taken, this leads to ShowSignup.
            presenter.navigateToScreen(goverride=true, screen=viewModel.screen, viewModel=viewModel.screenViewModel)
        }
    }

    @EventHandler(eventClass = OnboardingEvent.LocationFallbackGeocodeRequestSuccess::class)
    private fun handleLocationFallbackGeocodeRequestSuccess() {
        presenter.showScreen(OnboardingScreen.Signup)
    }

    @EventHandler(eventClass = OnboardingEvent.LocationPermissionPositiveButtonClicked::class)
    private fun handleLocationPermissionPositiveButtonEvent(event: OnboardingEvent.LocationPermissionPositiveButtonClicked) {
        if (event.isGranted) {
            irisLogger.logEvent(EventIri.OnboardingLocationPromptOkay)
            // Ordinals 0 and 2 share one handling; 1 also asks the presenter whether to open
            // location settings instead of the permission prompt.
            when (event.permission.ordinal) {
                0, 2 -> {
                    // When canOpenAppSettings returns true it has already tried to launch the
                    // settings page, so no permission state is posted.
                    if (!canOpenAppSettings()) {
                        trackPermissionShown()
                        postState(OnboardingViewState.OpenLocationPermission)
                    }
                    // The requested flag is stored whether or not the prompt was shown.
                    settingsLazy.value.putBoolean("location_permission_has_requested", true)
                }
                1 -> {
                    if (!canOpenAppSettings()) {
                        if (presenter.isAndroidQOnly()) {
                            trackPermissionShown()
                            postState(OnboardingViewState.OpenLocationSettings)
                        } else {
                            trackPermissionShown()
                            postState(OnboardingViewState.OpenLocationPermission)
                        }
                    }
                    settingsLazy.value.putBoolean("location_permission_has_requested", true)
                }
            }
        } else {
            // A refusal skips permission handling and moves onboarding on from the current screen.
            presenter.navigateToScreen(screen=viewModel.screen, viewModel=viewModel.screenViewModel)
        }
    }

    @EventHandler(eventClass = OnboardingEvent.StartSignupScreen::class)
    private fun startSignupScreen() {
        presenter.showScreen(OnboardingScreen.Signup)
    }

    @EventHandler(eventClass = OnboardingEvent.BltDialogButtonClicked::class)
    private fun bltDialogButtonClicked(event: OnboardingEvent.BltDialogButtonClicked) {
        if (event.isAccepted) {
            trackPermissionShown()
            postState(OnboardingViewState.BltDismissed)
        } else {
            // Declining posts no state; only the opt-out is logged, with session count and screen.
            val bltOptinProperties = linkedMapOf(
                    "is_onboarding" to true,
                    "session_count" to settingsLazy.value.sessionCount,
                    "screen" to viewModel.screen.screenName)
            irisLogger.log(EventIri.BackgroundLocationOptInNo, null, bltOptinProperties)
        }
    }

    fun canOpenAppSettings(): Boolean {
        // True only when location permission is missing and a denial was recorded in settings.
        val shouldOpenSettings = !presenter.hasLocationPermission() && settingsLazy.value.hasPermissionDenied()
        if (shouldOpenSettings) {
            val currentActivity = activityLauncher.activity
            // With no current activity nothing is launched, yet the method still returns true, so
            // callers skip the prompt.
            if (currentActivity != null) {
                activityLauncher.startActivity(Intent().apply {
                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    // The package URI points the details page at this app's own entry.
                    data = Uri.fromParts("package", currentActivity.packageName, null)
                    addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
                })
            }
        }
        return shouldOpenSettings
    }

    fun trackSkip(screenName: String) {
        // Unlike trackPermissionShown, this method takes the flow value from the view model's
        // isOnboarding flag.
        val flow = if (viewModel.isOnboarding) OnboardingFlow.Onboarding.flow else OnboardingFlow.Postonboarding.flow
        val properties = linkedMapOf("screen" to screenName, "flow" to flow)
        irisLogger.log(EventIri.OnboardingSkip, null, properties)
    }

    fun trackPermissionShown() {
        val properties = linkedMapOf("flow" to "onboarding",
                "screen" to viewModel.screen.screenName,
                "permission_type" to "location")
        irisLogger.log(EventIri.PermissionShown, null, properties)
    }

    /**
     * Delegates to irisLoggerLazy, which is declared above so it exists when this delegate is set
     * up; the logger resolves on first use.
     */
    val irisLogger by irisLoggerLazy
}
