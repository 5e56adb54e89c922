/*
 * Reacts to permission-request results during onboarding, logs analytics for each outcome and
 * decides which screen, dialog or progress state comes next. A PermissionResult event arrives
 * through the event bus and is turned into per-group results. The handler checks the notification
 * permission first and only then the location groups, and each branch ends in a helper that posts
 * states or asks the generic presenter to show a screen. The view model's current screen and its
 * notificationPending flag are shared state that almost every helper reads. Flags written to
 * application settings here, such as the background-location dialog flag, are read back later by
 * logBackgroundLocationOptOut.
 */
package com.dalrolio.android.onboarding.ui.onboardingmvi.presenter

import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.analytics.iris.ViewIri
import com.dalrolio.android.appdata.ApplicationSettings
import com.dalrolio.android.appdata.PermissionGroup
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.onboardingviewmodel.OnboardingComponentViewModel
import com.dalrolio.android.onboardingdialog.PushOptOutAction
import com.dalrolio.android.onboardingdialog.SignupAction
import com.dalrolio.android.platform.SdkVersion
import com.dalrolio.android.platform.PermissionResults
import com.dalrolio.android.region.RegionChecker
import com.dalrolio.android.metrics.AnalyticsTracker
import com.dalrolio.android.onboarding.model.enums.OnboardingFlow
import com.dalrolio.android.onboarding.model.enums.OnboardingScreen
import com.dalrolio.android.onboarding.ui.onboardingmvi.OnboardingEvent
import com.dalrolio.android.onboarding.ui.onboardingmvi.OnboardingState
import com.dalrolio.android.events.EventHandler
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.dalrolio.android.featureflags.FeatureFlags
import com.dalrolio.android.experiments.ExperimentManager

/**
 * Gets the shared view model and the generic presenter from its caller, while settings, flags,
 * region checking and analytics are resolved lazily from Koin on first access.
 */
internal class OnboardingLocationPermissionEventPresenter(
    eventBus: EventBusRx,
    private val viewModel: OnboardingComponentViewModel,
    private val presenter: GenericOnboardingPresenter
) : AutoMviPresenter<OnboardingEvent, OnboardingState>(eventBus), KoinComponent {
    
    private val applicationSettings: ApplicationSettings by inject()
    private val promotionalPushService: FeatureFlags by inject()
    private val locationPermissionChecker: RegionChecker by inject()
    private val eventLogger: AnalyticsTracker by inject()
    private val helper: ExperimentManager by inject()
    
    @EventHandler(eventClass = OnboardingEvent.PermissionResult::class)
    private fun handlePermissionRequestResult(event: OnboardingEvent.PermissionResult) {
        // Any request code other than 250 only logs a location denial and stops, with no
        // navigation or state change.
        if (event.requestCode != 250) {
            eventLogger.track(EventIri.PermissionLocationDenied)
            return
        }
        
        // Groups that were not part of the request are missing from this map, so the checks below
        // test containsKey before reading a value.
        val results = PermissionResults.toGroupResults(event.permissions, event.grantResults)

        // The background opt-in event is logged before any branching, so the same result can still
        // go on to the notification or location handling below.
        if (results.containsKey(PermissionGroup.BACKGROUND_LOCATION) && 
            results[PermissionGroup.BACKGROUND_LOCATION] == true) {
            eventLogger.trackWithParams(EventIri.BackgroundLocationOptInYes, null, buildOnboardingParams())
        }
        
        // Only the first permission of the notification group is matched. This branch always
        // returns, so location results that came in the same request never reach the location
        // branches below.
        if (event.permissions.contains(PermissionGroup.NOTIFICATION.permissions.first())) {
            val notificationPermissionGranted = results[PermissionGroup.NOTIFICATION] == true
            eventLogger.trackWithParams(
                EventIri.PermissionStatus, 
                null,
                buildPermissionParams("notification").apply {
                    put("status", if (notificationPermissionGranted) "notification_accepted" else "notification_denied")
                }
            )

            // On Signup and LocationBlt the flow moves to the background-location check,
            // LocationBlt then shows Signup, and the Location screen goes to the region-dependent
            // prompt.
            when (viewModel.screen) {
                OnboardingScreen.Signup -> handleBackgroundLocationPermission()
                OnboardingScreen.LocationBlt -> {
                    handleBackgroundLocationPermission()
                    presenter.showScreen(OnboardingScreen.Signup)
                }
                OnboardingScreen.Location -> showLocationPromptDialog()
                else -> {} // Nothing to do for other screens
            }
            return
        }
        
        // When neither location group was requested, a non-EU user is sent to LocationFallback,
        // while an EU user stays where they are.
        if (!results.containsKey(PermissionGroup.LOCATION) && !results.containsKey(PermissionGroup.BACKGROUND_LOCATION)) {
            if (!locationPermissionChecker.isEuRegion()) {
                presenter.showScreen(OnboardingScreen.LocationFallback)
            }
            return
        }
        
        // If only BACKGROUND_LOCATION is present, neither branch runs and nothing beyond the
        // earlier opt-in log happens.
        if (results.containsKey(PermissionGroup.LOCATION) && results[PermissionGroup.LOCATION] == true) {
            handleLocationAccepted(fromDialogButton = false)
        } else if (results.containsKey(PermissionGroup.LOCATION) && results[PermissionGroup.LOCATION] == false) {
            logLocationStatus("location_denied")
            eventLogger.track(EventIri.PermissionLocationDenied)
            
            // Example of the denial routing: on Location in the EU, a dialog with signup and push
            // opt-out actions is shown. On LocationBlt in the EU with location enabled, neither of
            // the first two cases matches, so the notification step is completed and Signup is
            // shown.
            if (viewModel.screen == OnboardingScreen.Location && 
                locationPermissionChecker.isEuRegion()) {
                postState(OnboardingState.ShowDialog(
                    SignupAction(this), 
                    PushOptOutAction(this)
                ))
            } else if (viewModel.screen in arrayOf(OnboardingScreen.Location, OnboardingScreen.LocationBlt) && 
                       !presenter.isLocationEnabled()) {
                handleLocationFallback()
            } else {
                completeNotificationPermission()
                presenter.showScreen(OnboardingScreen.Signup)
            }
        }
    }
    
    /**
     * Build common parameters for onboarding permissions
     */
    private fun buildOnboardingParams(): LinkedHashMap<String, Any?> {
        // Keys keep insertion order because a LinkedHashMap is returned.
        return linkedMapOf(
            Pair("is_onboarding", true),
            Pair("session_count", applicationSettings.getSessionCount()),
            Pair("screen", viewModel.screen.screenName)
        )
    }
    
    /**
     * Build common parameters for permission requests
     */
    private fun buildPermissionParams(permissionType: String): LinkedHashMap<String, Any?> {
        // Returns a mutable map so callers can append a "status" entry before tracking.
        return linkedMapOf(
            Pair("flow", OnboardingFlow.Onboarding.flow),
            Pair("screen", viewModel.screen.screenName),
            Pair("permission_type", permissionType)
        )
    }
    
    /**
     * User chose to allow location access in the prompt dialog
     */
    fun allowLocationAccess() {
        // Passing true makes a pending notification request be ignored, so the flow moves on
        // instead of finishing the notification step.
        postState(OnboardingState.ClearDialog)
        handleLocationAccepted(fromDialogButton = true)
    }
    
    /**
     * Handle when location permission is accepted
     */
    private fun handleLocationAccepted(fromDialogButton: Boolean) {
        // In this class HideProgress is posted only from completeNotificationPermission, so
        // branches that skip it leave the progress state as posted.
        postState(OnboardingState.ShowProgress)
        logLocationStatus("location_accept_foreground")
        
        eventLogger.trackWithParams(EventIri.PermissionLocationAllowed, null, mapOf(
            Pair("source", "onboarding"),
            Pair("location_permission_type", presenter.permissionManager.getLocationPermissionType())
        ))

        // LocationFallback clears any dialog and goes straight to Signup, whatever the
        // notification state.
        when (viewModel.screen) {
            OnboardingScreen.LocationFallback -> {
                postState(OnboardingState.ClearDialog)
                presenter.showScreen(OnboardingScreen.Signup)
            }
            OnboardingScreen.Location -> {
                // A system result that arrives while a notification request is pending finishes
                // that step and stays on the current screen, so the prompt dialog is not shown
                // yet.
                if (viewModel.notificationPending && !fromDialogButton) {
                    completeNotificationPermission()
                } else {
                    showLocationPromptDialog()
                }
            }
            // The same pending-notification rule applies here, except that otherwise the
            // background-location check runs and Signup follows.
            OnboardingScreen.LocationBlt -> {
                if (viewModel.notificationPending && !fromDialogButton) {
                    completeNotificationPermission()
                } else {
                    handleBackgroundLocationPermission()
                    presenter.showScreen(OnboardingScreen.Signup)
                }
            }
            else -> {} // No action for other screens
        }
    }
    
    /**
     * Log the status of location permission as an analytics event
     */
    private fun logLocationStatus(status: String) {
        // Uses the literal "onboarding" flow value, where buildPermissionParams reads it from
        // OnboardingFlow.
        val params = linkedMapOf<String, Any?>(
            Pair("flow", "onboarding"),
            Pair("screen", viewModel.screen.screenName),
            Pair("permission_type", "location"),
            Pair("status", status)
        )
        
        eventLogger.trackWithParams(
            EventIri.PermissionStatus,
            null,
            params
        )
    }
    
    /**
     * Shows the location fallback screen after location was denied
     */
    private fun handleLocationFallback() {
        // The fallback screen is requested first, then a pending notification step is completed,
        // which also hides the progress state.
        presenter.showScreen(OnboardingScreen.LocationFallback)
        if (viewModel.notificationPending) {
            completeNotificationPermission()
        }
    }
    
    /**
     * Completes the notification permission flow
     */
    private fun completeNotificationPermission() {
        // Clearing notificationPending makes later location results on Location or LocationBlt
        // move on instead of stopping at this step.
        applicationSettings.editor().putBoolean("notification_permission_has_requested", true).apply()
        viewModel.notificationPending = false
        
        eventLogger.trackWithParams(EventIri.PermissionShown, null, buildPermissionParams("notification"))
        postState(OnboardingState.HideProgress)
    }
    
    /**
 * Logs the background location opt-out
 */
    internal fun logBackgroundLocationOptOut() {
        // A true result from this static check suppresses all opt-out logging below, including
        // BackgroundLocationOptInNo.
        if (ApplicationSettings.skipBackgroundLocationOptOut()) {
            return
        }
        
        // The combined denial event needs both a visit to LocationBlt and foreground location
        // already granted.
        if (presenter.visitedScreens.contains(OnboardingScreen.LocationBlt) && 
            presenter.isPermissionGranted(PermissionGroup.LOCATION)) {
            eventLogger.trackWithParams(
                EventIri.CombinedBLTLocationDenied, 
                null,
                GenericOnboardingPresenter.createScreenParams(viewModel.screen)
            )
        }
        
        // Log for Android 10+
        if (SdkVersion.isAtLeast(29) && presenter.isPermissionGranted(PermissionGroup.LOCATION)) {
            eventLogger.trackWithParams(
                EventIri.PermissionLocationAllowedWhileInUse, 
                null,
                GenericOnboardingPresenter.createScreenParams(viewModel.screen)
            )
        }
        
        // Log for Android 11+ with specific background location status
        if (SdkVersion.isAtLeast(30) && applicationSettings.preferences().getBoolean("key_blt_onboarding_dialog_shown", false)) {
            logBackgroundLocationStatus("background_location_denied")
        }
        
        // Once past the skip check, the opt-out event is always logged, whatever the branches
        // above did.
        eventLogger.trackWithParams(
            EventIri.BackgroundLocationOptInNo, 
            null, 
            presenter.createScreenParamsWithSessionCount(viewModel.screen)
        )
    }
    
    /**
     * Logs onboarding location denied event
     */
    internal fun logLocationDeniedOnboarding() {
        eventLogger.track(EventIri.PermissionLocationDeniedOnboarding)
    }
    
    /**
     * Handles background location permission (Android 11+)
     */
    private fun handleBackgroundLocationPermission() {
        // Only on Android 11+ for background location
        val hasBltEnabled = SdkVersion.isAtLeast(30)
        
        // The dialog is shown only on API 30 and above, when LOCATION is granted and
        // BACKGROUND_LOCATION is not granted; in every other case the flow may navigate on and no
        // dialog flag is written.
        if (!hasBltEnabled || 
            !presenter.isPermissionGranted(PermissionGroup.LOCATION) ||
            presenter.isPermissionGranted(PermissionGroup.BACKGROUND_LOCATION)) {
            // Only the default signup flow navigates here, so other flows return without posting
            // any state.
            if (presenter.isDefaultSignupFlow()) {
                postState(OnboardingState.Navigate(viewModel))
            }
            return
        }
        
        // Show background location dialog
        postState(OnboardingState.ShowBackgroundLocationDialog())
        
        // Both events and the settings flag follow the dialog state, so the flag is set only when
        // the dialog was posted.
        eventLogger.trackWithParams(EventIri.PermissionShown, null, buildPermissionParams("background_location"))
        eventLogger.trackWithParams(ViewIri.BackgroundLocationOptIn, null, buildOnboardingParams())
        
        applicationSettings.editor()
            .putBoolean("key_blt_onboarding_dialog_shown", true)
            .apply()
    }
    
    /**
     * Shows the promotional push dialog when required, otherwise moves on to signup
     */
    private fun showLocationPromptDialog() {
        // In the EU the first action goes to Signup, and the second turns off promotional pushes,
        // records that in settings and then goes to Signup. Outside the EU, Signup is shown at
        // once.
        if (locationPermissionChecker.isEuRegion()) {
            postState(OnboardingState.ShowDialog(
                { 
                    presenter.showScreen(OnboardingScreen.Signup)
                }, 
                { 
                    promotionalPushService.disablePromotionalPushes() 
                    applicationSettings.editor()
                        .putBoolean("eu_promotional_pushes_disabled", true)
                        .apply()
                    presenter.showScreen(OnboardingScreen.Signup)
                }
            ))
        } else {
            presenter.showScreen(OnboardingScreen.Signup)
        }
    }
    
    /**
     * Log the status of background location permission as an analytics event
     */
    private fun logBackgroundLocationStatus(status: String) {
        // The "status" key is appended after flow, screen and permission_type.
        val params = buildPermissionParams("background_location").apply {
            put("status", status)
        }
        
        eventLogger.trackWithParams(
            EventIri.PermissionStatus,
            null,
            params
        )
    }

}
