/*
 * Base for onboarding presenters: it resolves shared services from Koin lazily and owns
 * navigateToScreen, which decides where onboarding goes next. That method logs completion for
 * logged-out users and stores the completion setting. It then walks an ordered chain of checks and
 * posts the state of the first one that matches. Subclasses call it with the current screen and
 * its view model.
 */
package com.dalrolio.android.onboarding.ui.onboardingmvi.presenter

import com.dalrolio.android.analytics.adjust.AdjustManager
import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.appconfig.AppConfig
import com.dalrolio.android.appsettings.putBoolean
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.experiments.OnboardingExperiments
import com.dalrolio.android.experiments.OnboardingFeatureFlags
import com.dalrolio.android.model.onboarding.enums.RegistrationType
import com.dalrolio.android.onboarding.model.enums.OnboardingFlow
import com.dalrolio.android.onboarding.model.enums.OnboardingScreen
import com.dalrolio.android.onboarding.ui.onboardingmvi.OnboardingEvent
import com.dalrolio.android.onboarding.ui.onboardingmvi.OnboardingViewState
import com.dalrolio.android.onboardingscreen.OnboardingScreenViewModel
import com.dalrolio.android.onboardingtracking.OnboardingStatus
import com.dalrolio.android.onboardingtracking.OnboardingTracker
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

abstract class BaseOnboardingPresenter(eventBusRx: EventBusRx) : AutoMviPresenter<OnboardingEvent, OnboardingViewState>(eventBusRx), KoinComponent {

    /**
     * Each lazy wrapper resolves its dependency through Koin on the first read of value, not at
     * construction.
     */
    protected val adjustManager = lazy { get<AdjustManager>() }

    protected val onboardingState = lazy { get<OnboardingStatus>() }

    protected val config = lazy { get<AppConfig>() }

    protected val experiments = lazy { get<OnboardingExperiments>() }

    protected val featureFlags = lazy { get<OnboardingFeatureFlags>() }

    protected val tracker = OnboardingTracker()

    /**
     * Marks the onboarding flow as complete and posts the state for the screen that follows.
     *
     * @param goverride Sends a new user to signup
     * @param calledFromFlag Skips the route through [OnboardingViewState.NavigateScreen]
     */
    fun navigateToScreen(goverride: Boolean = false,
                         screen: OnboardingScreen,
                         viewModel: OnboardingScreenViewModel,
                         calledFromFlag: Boolean = false) {

        // The completion event is logged only while no user is logged in; the setting below is
        // written on every call.
        if (!tracker.settingsLazy.value.isLoggedIn()) {
            val properties = linkedMapOf(
                    "screen" to screen.screenName,
                    "flow" to OnboardingFlow.Onboarding.flow)
            tracker.irisLogger.log(EventIri.OnboardingCompleted, null, properties)
        }
        tracker.settingsLazy.value.putBoolean(
                "is_onboarding_flow_complete", true)

        // goverride forces the new-user result regardless of the experiment and the stored flow
        // status.
        val isOnboardingNewUser = goverride
                || (experiments.value.isNewUser() && !onboardingState.value.isFlowComplete())

        val isOnboardingExperiment = experiments.value.isOnboardingExperimentOn()

        // A session count of zero always blocks the country flag step, even when registration is
        // not skipped.
        val shouldRegister = !config.value.shouldSkipRegistration() && viewModel.sessionCount != 0

        // Branch order sets priority: this branch wins whenever onboarding is enabled, the call is
        // not from the flag and the screen is not Login. It posts ShowProgress(0) before
        // NavigateScreen.
        if (featureFlags.value.isOnboardingEnabled() && !calledFromFlag && screen != OnboardingScreen.Login) {
            viewModel.onScreenShown(screen)
            postState(OnboardingViewState.ShowProgress(0))
            postState(OnboardingViewState.NavigateScreen(viewModel, goverride))
        } else if (viewModel.registrationType == RegistrationType.DEFAULT && adjustManager.value.isTrackingEnabled()) {
            if (isOnboardingExperiment) {
                tracker.markComplete()
            }

            postState(OnboardingViewState.OpenAdjust)
        } else if (viewModel.registrationType == RegistrationType.DEFAULT && isOnboardingNewUser) {
            postState(OnboardingViewState.ShowSignup)
        } else if (viewModel.registrationType == RegistrationType.DEFAULT && isOnboardingExperiment) {
            postState(OnboardingViewState.ShowLogin)
        } else if (viewModel.registrationType == RegistrationType.DEFAULT && viewModel.intent != null) {
            postState(OnboardingViewState.ShowIntent)
        } else if (viewModel.registrationType == RegistrationType.DEFAULT) {
            postState(OnboardingViewState.ShowDefault)
        } else if (viewModel.registrationType != RegistrationType.DEFAULT && config.value.isPlatformEnabled() && shouldRegister) {
            postState(OnboardingViewState.ShowCountryFlag)
        } else if (viewModel.intent != null && config.value.isPlatformEnabled()) {
            postState(OnboardingViewState.ShowNotification)
        } else {
            postState(OnboardingViewState.ShowHome)
        }

    }

}
