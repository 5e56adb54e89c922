/*
 * Runs the onboarding screen flow for one activity lifecycle, from choosing the first screen to
 * logging permission outcomes when it ends. onCreate picks the starting screen from saved-state
 * keys, settings, permissions and a location feature, then builds the shared OnboardingComponent
 * and three helper presenters on the same event bus and state. onStart either hands control to the
 * location-permission presenter or calls showScreen, which logs a view event, records the screen
 * and emits a view state. Bus event handlers navigate or re-emit the one-tap prompt, while
 * onResume and onPause add and remove one deep-link listener. state.currentScreen, visitedScreens
 * and registrationType are shared across these calls, and onCreate must run before onStart or
 * onDestroy because they read lateinit properties it sets.
 */
package com.dalrolio.android.onboarding.ui.onboardingmvi.presenter

import android.annotation.SuppressLint
import android.content.Context
import com.dalrolio.android.R
import com.dalrolio.android.utils.ActivityLauncher
import com.dalrolio.android.analytics.adjust.AdjustManager
import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.analytics.iris.ViewIri
import com.dalrolio.android.metrics.AnalyticsTracker
import com.dalrolio.android.appdata.ApplicationSettings
import com.dalrolio.android.appdata.DeviceAwarePreference
import com.dalrolio.android.appdata.LocaleSettings
import com.dalrolio.android.appdata.PermissionGroup
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.appdata.webrequests.LoginManager as ConfigRepository
import com.dalrolio.android.consumer.featurelib.inappeducation.educator.enums.EducatorSpot
import com.dalrolio.android.countryselector.CountrySelectorComponent
import com.dalrolio.android.countryselector.CountrySelectorViewModel
import com.dalrolio.android.educator.EducatorManager
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.analytics.EventPublisher
import com.dalrolio.android.experimentparams.ExperimentParams
import com.dalrolio.android.experimentrequests.ExperimentParamRequest
import com.dalrolio.android.experimentrunner.ExperimentRunner
import com.dalrolio.android.experiments.bunsen.StringParam
import com.dalrolio.android.experimenttypes.SupportedParamTypes
import com.dalrolio.android.features.ConsentFeature
import com.dalrolio.android.features.LocationFeature
import com.dalrolio.android.subscriptions.SubscriptionHelper
import com.dalrolio.android.locationprompt.LocationPromptComponent
import com.dalrolio.android.locationprompt.LocationPromptViewModel
import com.dalrolio.android.model.onboarding.enums.RegistrationType
import com.dalrolio.android.onboarding.model.enums.OnboardingFlow
import com.dalrolio.android.onboarding.model.enums.OnboardingScreen
import com.dalrolio.android.onboarding.ui.onboardingmvi.OnboardingEvent
import com.dalrolio.android.onboarding.ui.onboardingmvi.OnboardingViewState
import com.dalrolio.android.onboarding.util.PermissionAction
import com.dalrolio.android.onboarding.util.PermissionType
import com.dalrolio.android.onboardingcomponent.OnboardingComponent
import com.dalrolio.android.onboardingviewmodel.OnboardingComponentViewModel
import com.dalrolio.android.permissions.PermissionManager
import com.dalrolio.android.permissions.PermissionManagerImpl
import com.dalrolio.android.reporting.AnalyticsReporter
import com.dalrolio.android.screenstate.OnboardingScreenState
import com.dalrolio.android.screenviewmodel.ScreenViewModel
import com.dalrolio.android.sdk.SdkVersion
import com.dalrolio.android.services.userlocation.ScreenName
import com.dalrolio.android.services.userlocation.UserLocationPermissionDelegate
import com.dalrolio.android.signupoptions.SignupOptionsComponent
import com.dalrolio.android.signupoptions.SignupOptionsViewModel
import com.dalrolio.android.subscriptions.SubscriptionManager
import com.dalrolio.android.userlocation.BackgroundLocationController
import com.dalrolio.android.userlocation.UserLocationSettings
import androidx.lifecycle.LifecycleOwner
import com.dalrolio.android.zipcodeentry.ZipcodeEntryComponent
import com.dalrolio.android.zipcodeentry.ZipcodeEntryViewModel
import java.io.Serializable
import java.util.Locale
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

/**
 * The injected constructor permissionManager is exposed only through the PermissionManager-typed
 * property, and eventBusRx goes to the base class, whose eventBus every component and helper
 * presenter built in onCreate shares.
 */
@SuppressLint("AndroidSdkOrAppDataImported")
class GenericOnboardingPresenter(val state: OnboardingComponentViewModel, val scope: ActivityLauncher, val featureFlags: SubscriptionManager, permissionManager: PermissionManagerImpl, eventBusRx: EventBusRx) : BaseOnboardingPresenter(eventBusRx) {
    /**
     * Assigned in onCreate and passed into every view state that showScreen emits, so calling
     * showScreen before onCreate throws UninitializedPropertyAccessException.
     */
    public lateinit var onboardingComponent: OnboardingComponent
    /**
     * The three helper presenters are created in onCreate only after onboardingComponent exists,
     * because the component and zipcode presenters take it as an argument.
     */
    private lateinit var componentEventPresenter: OnboardingComponentEventPresenter
    private lateinit var locationPermissionEventPresenter: OnboardingLocationPermissionEventPresenter
    private lateinit var zipcodeSelectorPresenter: OnboardingCountryZipcodeSelectorPresenter
    /**
     * Both isPermissionGranted and hasLocationPermission go through this interface-typed reference
     * rather than the concrete constructor type.
     */
    val permissionManager: PermissionManager = permissionManager
    /**
     * Each `by inject()` property resolves lazily from Koin on first access, so an unregistered
     * dependency fails only when that member is first used.
     */
    private val adjustManager: AdjustManager by inject()
    val analyticsReporter: AnalyticsReporter by inject()
    private val appSettings: ApplicationSettings by inject()
    val userLocationSettings: UserLocationSettings by inject()
    private val userSession: EventPublisher by inject()
    private val localeSettings: LocaleSettings by inject()
    val featureToggles: ConfigRepository by inject()
    val iriLogger: AnalyticsTracker by inject()
    private val experimentRunner: ExperimentRunner by inject()
    val locationFeature: LocationFeature by inject()
    private val consentFeature: ConsentFeature by inject()
    private val educatorManager: EducatorManager by inject()
    /**
     * parametersOf(this) hands this presenter to the delegate's Koin definition when it is first
     * resolved.
     */
    val userLocationManager: UserLocationPermissionDelegate by inject { parametersOf(this) }
    /**
     * showScreen appends every shown screen, duplicates included, and onDestroy checks it for
     * LocationFallback and LocationBlt to decide which extra events to send.
     */
    val visitedScreens = ArrayList<OnboardingScreen>()
    /**
     * Stays DEFAULT unless onCreate finds key_contextual_registration_type in saved state, and any
     * other value changes back-button handling and Signup view logging.
     */
    public var registrationType: RegistrationType = RegistrationType.DEFAULT
    /**
     * One instance is kept so that the remove in onPause matches the add in onResume.
     */
    private val adjustListener = object : AdjustManager.DeeplinkListener {
        // Called once Adjust has a deep link to hand over.
        override fun onDeeplinkReceived() {
        }
    }

    companion object {
        /**
         * For example, Location gives {"is_onboarding": true, "screen": Location.screenName}, and
         * onDestroy sends this map with CombinedBLTLocationAllowed.
         */
        public fun createScreenParams(screen: OnboardingScreen): HashMap<String, Any> {
            val screenMap = screen.screenName
            return hashMapOf<String, Any>("is_onboarding" to true, "screen" to screenMap)
        }
    }

    /**
     * Unsubscribes first, then logs only while state.isOnboarding holds. lateinit presenters are
     * read here, so this relies on onCreate having run before destroy. Otherwise the lateinit access
     * throws.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        SubscriptionHelper.unsubscribe(this, owner)
        if (this.state.isOnboarding) {
            // Despite its name, this checks only the LOCATION group, through the presenter held by
            // locationPermissionEventPresenter.
            var hasAllPermissions: Boolean = locationPermissionEventPresenter.presenter.isPermissionGranted(PermissionGroup.LOCATION)
            val hasVisitedScreens = locationPermissionEventPresenter.presenter.visitedScreens
            if (hasAllPermissions) {
                locationPermissionEventPresenter.iriLogger.sendEvent(EventIri.PermissionLocationAllowedOnboarding)
                // Contains LocationFallback only if showScreen displayed the fallback screen at
                // least once during this instance.
                if (hasVisitedScreens.contains(OnboardingScreen.LocationFallback)) {
                    locationPermissionEventPresenter.iriLogger.sendEvent(EventIri.OnboardingLocationFallbackUseCurrentLocation)
                }
            } else {
                locationPermissionEventPresenter.logLocationPermissionDenied()
            }

            if (!locationPermissionEventPresenter.presenter.isPermissionGranted(PermissionGroup.BACKGROUND_LOCATION)) {
                if (!ApplicationSettings.isBackgroundLocationEnabled()) {
                    locationPermissionEventPresenter.logPermissionResult("location_accept_all")
                    if (SdkVersion.isAtLeast(29)) {
                        locationPermissionEventPresenter.iriLogger.sendEvent(EventIri.PermissionLocationAllowedAlways)
                    }
                    // True when showScreen displayed LocationBlt at least once, which gates the
                    // combined BLT event sent with the current screen's params.
                    var isBltFlow: Boolean = hasVisitedScreens.contains(OnboardingScreen.LocationBlt)
                    var currentScreen: OnboardingScreen = locationPermissionEventPresenter.viewModel.currentScreen
                    if (isBltFlow) {
                        locationPermissionEventPresenter.iriLogger.sendEventWithParams(EventIri.CombinedBLTLocationAllowed, null, createScreenParams(currentScreen))
                    }
                    // Reading the key with a false default means an absent key skips the
                    // dialog-result log, just as a stored false does.
                    if (SdkVersion.isAtLeast(30) && locationPermissionEventPresenter.applicationSettings.getPreferences().getBoolean("key_blt_onboarding_dialog_shown", false)) {
                        locationPermissionEventPresenter.logBltDialogResult("background_location_accepted")
                    }
                    locationPermissionEventPresenter.presenter.iriLogger.sendEventWithParams(EventIri.BackgroundLocationOptInYes, null, locationPermissionEventPresenter.presenter.createScreenParamsWithSessionCount(currentScreen))
                    // The preference is reported to the backend only for a logged-in user, so a
                    // logged-out user gets only the local change below.
                    if (locationPermissionEventPresenter.presenter.featureToggles.isUserLoggedIn()) {
                        locationPermissionEventPresenter.presenter.analyticsReporter.reportPreference(1, DeviceAwarePreference.REPORT_BACKGROUND_LOCATION.apiKey)
                    }

                    // Enable background location
                    val userLocationSettings = locationPermissionEventPresenter.presenter.userLocationSettings
                    val context: Context = userLocationSettings.context
                    com.dalrolio.android.p8.c.a(context).edit().putBoolean(context.getString(R.string.key_background_location), true).apply()
                    (userLocationSettings as BackgroundLocationController).startBackgroundLocation()
                }
            } else {
                locationPermissionEventPresenter.logBackgroundLocationDenied()
            }
        }
    }

    /**
     * Screens are chosen in priority order: a saved Signup request, then the fallback screen for a
     * completed onboarding with no saved location, then first-run location, then plain Location,
     * and otherwise Signup.
     */
    override fun onCreate(owner: LifecycleOwner) {
        logStringParam()
        var serializable: Serializable?
        val should_show_signup_screen = state.savedStateHandle.get<Boolean>("key_should_show_signup_screen")
        // A missing key or a false value both fall through, and the fallback test below compares
        // the stored value with true, so only a Boolean true selects it.
        val currentScreen = if (should_show_signup_screen != null && should_show_signup_screen) {
            OnboardingScreen.Signup
        } else if (this.appSettings.isOnboardingCompleted() && state.savedStateHandle.get<Any>("key_should_show_location_fallback_screen") == true && this.appSettings.getSavedLocation() == null) {
            OnboardingScreen.LocationFallback
        } else if (shouldShowLocationPermission() && isFirstRun()) {
            if (SdkVersion.isAtLeast(29)) {
                getLocationScreen()
            } else {
                OnboardingScreen.LocationBlt
            }
        } else if (shouldShowLocationPermission()) {
            OnboardingScreen.Location
        } else {
            OnboardingScreen.Signup
        }
        state.currentScreen = currentScreen
        // When the location feature is active and not in control, and is also enabled, it
        // overrides the screen chosen above with Signup and starts location updates right away.
        if (locationFeature.isActive()) {
            if (locationFeature.isControl()) {
                iriLogger.sendEvent(EventIri.OnboardingSkippedFVA)
            } else {
                locationFeature.logBucketed()
                if (locationFeature.isEnabled()) {
                    state.currentScreen = OnboardingScreen.Signup
                    // The educator subscription passes empty success and error callbacks, so its
                    // result is not used here.
                    featureFlags.subscribe(educatorManager.getEducator(EducatorSpot.LANDING_PAGE), {}, {})
                    userLocationManager.startLocationUpdates(ScreenName.Onboarding) {}
                    // enable location for this flow
                    enableLocationForSignup()
                }
            }
        }
        consentFeature.logBucketed()
        // The saved value is cast unchecked, so a Serializable that is not a RegistrationType
        // throws ClassCastException from onCreate.
        serializable = state.savedStateHandle.get<Serializable>("key_contextual_registration_type")
        serializable?.let {
            registrationType = it as RegistrationType
        }

        // Each sub-component gets the shared eventBus and a view model built with null, and only
        // the country selector's view model is filled in from the locale settings below.
        val locationPromptComponent = LocationPromptComponent(eventBus, LocationPromptViewModel(null))
        val zipcodeEntryComponent = ZipcodeEntryComponent(eventBus, ZipcodeEntryViewModel(null))
        val locale: Locale = this.localeSettings.locale
        val countryPickerEnabled = getApplicationSettings().isCountryPickerEnabled()
        val localeSupported = this.localeSettings.isLocaleSupported()
        val countrySelectorViewModel = CountrySelectorViewModel(null)
        countrySelectorViewModel.locale = locale
        // displayCountry is rendered in the JVM default locale, so a US locale on an English
        // device yields "United States".
        val displayCountry: String = locale.displayCountry
        countrySelectorViewModel.displayCountry = displayCountry
        countrySelectorViewModel.countryPickerEnabled = countryPickerEnabled
        countrySelectorViewModel.localeSupported = localeSupported
        val countrySelectorComponent = CountrySelectorComponent(eventBus, countrySelectorViewModel)
        val signupOptionsComponent = SignupOptionsComponent(eventBus, SignupOptionsViewModel(null))
        // The component must exist before the presenters below, because zipcodeSelectorPresenter
        // and componentEventPresenter receive it.
        onboardingComponent = OnboardingComponent(locationPromptComponent, countrySelectorComponent, zipcodeEntryComponent, signupOptionsComponent)
        // initialize the presenters now
        zipcodeSelectorPresenter = OnboardingCountryZipcodeSelectorPresenter(eventBus, onboardingComponent)
        componentEventPresenter = OnboardingComponentEventPresenter(eventBus, state, this, scope, onboardingComponent)
        locationPermissionEventPresenter = OnboardingLocationPermissionEventPresenter(eventBus, state, this)

        // Fire off an IRI event that the user has loaded the page
        if (!this.appSettings.isOnboardingCompleted() && !this.featureToggles.isUserLoggedIn()) {
            // OnboardingBegan is sent only for a user who has neither finished onboarding nor
            // logged in, and the FVA variant additionally needs the location feature enabled.
            iriLogger.sendEventWithParam(EventIri.OnboardingBegan, "flow", OnboardingFlow.Onboarding.flow)
        }
        if (!this.appSettings.isFvaOnboardingCompleted() && !this.featureToggles.isUserLoggedIn() && this.locationFeature.isEnabled()) {
            iriLogger.sendEvent(EventIri.OnboardingBeganFVA)
        }

        // Ask for the notification permission once, on Android 13 and above
        val viewModel = this.locationPermissionEventPresenter.viewModel
        // The notificationPromptNeeded flag is only set here and is consumed in onStart once
        // Signup is the current screen.
        if (viewModel.isOnboarding) {
            if (SdkVersion.isAtLeast(33) && !this.locationPermissionEventPresenter.applicationSettings.getPreferences().getBoolean("notification_permission_has_requested", false)) {
                viewModel.notificationPromptNeeded = true
            }
        }

        // This relies on state.currentScreen being final at this point, including the Signup
        // override made by the location feature.
        if (isDefaultSignupFlow() && !this.locationFeature.isEnabled()) {
            emitViewState(OnboardingViewState.ShowOneTapPrompt(this.state))
        }
    }

    /**
     * A deep link that already exists triggers the listener immediately, and the listener is then
     * added for later attributions, with each add undone by onPause.
     */
    override fun onResume(owner: LifecycleOwner) {
        logStringParam()
        val adjustManager = adjustManager
        if (adjustManager.deeplinkUri != null) {
            adjustListener.onDeeplinkReceived()
        }
        adjustManager.attributionListeners.add(adjustListener)
    }

    /**
     * Removes the same listener instance added in onResume, so each onResume/onPause pair leaves the listener list
     * as it found it.
     */
    override fun onPause(owner: LifecycleOwner) {
        adjustManager.attributionListeners.remove(adjustListener)
    }

    /**
     * Logging and navigation both happen only on Signup with a non-DEFAULT registrationType, and
     * the logging comes first, so every other case ignores the back tap.
     */
    @EventHandler(eventClass = OnboardingEvent.BackButtonTapped::class)
    fun onBackButtonTapped() {
        val map = mutableMapOf<String, Any>("is_onboarding" to state.isOnboarding)
        if (state.currentScreen === OnboardingScreen.Signup && registrationType !== RegistrationType.DEFAULT) {
            map["source"] = registrationType
            iriLogger.sendEventWithParams(EventIri.LoginSplashBack, null, map)
        }

        if (state.currentScreen === OnboardingScreen.Signup && registrationType !== RegistrationType.DEFAULT) {
            // Navigation passes shouldFinish = true, so the contextual signup ends instead of
            // returning to a previous onboarding screen.
            navigateToScreen(screen = OnboardingScreen.Signup, viewModel = state.viewModel, shouldFinish = true)
        }
    }

    /**
     * The auto-triggered prompt is re-emitted only while Signup is current, so on any other screen
     * the event is ignored.
     */
    @EventHandler(eventClass = OnboardingEvent.OneTapPromptAutoTriggered::class)
    fun oneTapPromptAutoTriggered() {
        if (state.currentScreen === OnboardingScreen.Signup) {
            emitViewState(OnboardingViewState.ShowOneTapPrompt(state))
        }
    }

    @EventHandler(eventClass = OnboardingEvent.TriggerGoogleAuthentication::class)
    fun triggerGoogleAuthentication(event: OnboardingEvent.TriggerGoogleAuthentication) {
        val state = state
        // This navigates from whatever screen is current and passes the event's shouldFinish flag
        // through.
        navigateToScreen(screen = state.currentScreen, viewModel = state.viewModel, shouldFinish = event.shouldFinish)
    }

    @EventHandler(eventClass = OnboardingEvent.EmailLoginFinished::class)
    fun finishOnboardingFromEmailLogin() {
        navigateToScreen(screen = OnboardingScreen.Login, viewModel = state.viewModel)
    }

    @EventHandler(eventClass = OnboardingEvent.PasskeySetupFinished::class)
    fun finishOnboardingFromPasskeySetup(event: OnboardingEvent.PasskeySetupFinished) {
        // The passkey setup view state is closed before navigation, and navigateToScreen then uses
        // the screen and view model carried by the event.
        emitViewState(OnboardingViewState.ClosePasskeySetup)
        var viewModel: ScreenViewModel = event.viewModel
        navigateToScreen(event.isNewUser, viewModel.screen, viewModel, true)
    }

    fun enableLocationForSignup() {
        // Does nothing unless the feature is enabled and Signup is current. In onCreate both hold,
        // because it sets Signup just before calling this.
        if (locationFeature.isEnabled() && state.currentScreen === OnboardingScreen.Signup) {
            // The second argument is passed as true, and updates were already started in onCreate
            // with ScreenName.Onboarding.
            userLocationManager.requestPermission(PermissionGroup.LOCATION, true)
        }
    }

    // Picks the location screen from the onboarding location permission param
    fun getLocationScreen(): OnboardingScreen {
        // A null onboardingState, paramStore or action, or an action that is not a
        // PermissionAction, yields null and so LocationBlt, which means only FOREGROUND selects
        // Location.
        val permissionType: PermissionType? = (state.onboardingState?.paramStore?.actions?.get(StringParam.ONBOARDING_LOCATION_PERMISSION) as? PermissionAction)?.permissionType
        return when (permissionType) {
            PermissionType.FOREGROUND -> OnboardingScreen.Location
            PermissionType.COMBINED, PermissionType.BACKGROUND -> OnboardingScreen.LocationBlt
            else -> OnboardingScreen.LocationBlt
        }
    }

    /**
     * This is true only for API 29, since 28 fails the first check and 30 or higher fails the
     * second.
     */
    fun isAndroidQOnly(): Boolean {
        return if (SdkVersion.isAtLeast(29)) !SdkVersion.isAtLeast(30) else false
    }

    fun isPermissionGranted(permissionGroup: PermissionGroup): Boolean {
        return this.permissionManager.isPermissionGranted(permissionGroup)
    }

    fun isLocationEnabled(): Boolean {
        return userLocationManager.isLocationEnabled()
    }

    fun isDefaultSignupFlow(): Boolean {
        // This reads registrationType from state.viewModel, not this presenter's field, and for
        // example a granted permission with location services off yields false.
        return state.currentScreen === OnboardingScreen.Signup && this.state.viewModel.registrationType === RegistrationType.DEFAULT && (!isPermissionGranted(PermissionGroup.LOCATION) || isLocationEnabled())
    }

    public fun getApplicationSettings(): ApplicationSettings {
        return this.appSettings
    }

    fun createScreenParamsWithSessionCount(screen: OnboardingScreen): HashMap<String, out Any> {
        // This is like createScreenParams but adds "session_count" from application settings, for
        // example {"is_onboarding": true, "screen": ..., "session_count": 3}.
        return hashMapOf<String, Any>("is_onboarding" to true, "screen" to screen.screenName, "session_count" to this.getApplicationSettings().getSessionCount())
    }

    /**
     * This is the first call in both onCreate and onResume, so the IllegalArgumentException for an
     * unsupported String type would abort those callbacks.
     */
    fun logStringParam() {
        val paramType = String::class
        if (!SupportedParamTypes.isSupported(paramType)) {
            throw IllegalArgumentException("Type $paramType is not supported")
        }
        val stringParam = ExperimentParams.CB_ONE_TAP_CANCEL
        val stringExperiment = this.experimentRunner.parameterStore.getParameter(ExperimentParamRequest(stringParam.name, stringParam.defaultValue, String::class)).get() as String
    }

    fun isFirstRun(): Boolean {
        // This counts as a first run only when background location is neither configured in user
        // settings nor enabled globally.
        return !this.userLocationSettings.isBackgroundLocationConfigured() && !ApplicationSettings.isBackgroundLocationEnabled()
    }

    fun shouldShowLocationPermission(): Boolean {
        // Because && binds tighter than ||, this means (login screen shown and permission held) or
        // (permission granted and no saved location).
        return getApplicationSettings().getPreferences().getBoolean("login_screen_was_displayed", false) && hasLocationPermission() || isPermissionGranted(PermissionGroup.LOCATION) && getApplicationSettings().getSavedLocation() == null
    }

    fun hasLocationPermission(): Boolean {
        return this.permissionManager.hasPermission(PermissionGroup.LOCATION)
    }

    /**
     * The steps run in this order: set currentScreen, build a fresh OnboardingScreenState, log the
     * view event, record the visit, then emit the matching view state.
     */
    fun showScreen(screen: OnboardingScreen) {
        val state = state
        state.currentScreen = screen
        val onboardingState = OnboardingScreenState(this.userSession, this.localeSettings, state.currentScreen)
        state.onboardingState = onboardingState
        // Screens outside these four log no view event and emit no state, but they are still added
        // to visitedScreens.
        var screenEventIri: ViewIri? = when (state.currentScreen) {
            OnboardingScreen.Location -> ViewIri.OnboardingLocationPermission
            OnboardingScreen.LocationFallback -> ViewIri.OnboardingLocationFallback
            OnboardingScreen.Signup -> ViewIri.SplashScreenLogin
            OnboardingScreen.LocationBlt -> ViewIri.CombinedBLTLocation
            else -> null
        }
        if (screenEventIri != null) {
            val map = mutableMapOf<String, Any>("is_onboarding" to state.isOnboarding)
            if (state.currentScreen === OnboardingScreen.Signup) {
                map["source"] = this.registrationType
                // With ME_TAB, UserProfileLoggedOut is sent before SplashScreenLogin with the same
                // map, which includes the source.
                if (this.registrationType === RegistrationType.ME_TAB) {
                    iriLogger.sendEventWithParams(ViewIri.UserProfileLoggedOut, null, map)
                }
            }
            iriLogger.sendEventWithParams(screenEventIri, null, map)
        }
        this.visitedScreens.add(state.currentScreen)
        // post the state
        when (state.currentScreen) {
            OnboardingScreen.Location, OnboardingScreen.LocationBlt -> emitViewState(OnboardingViewState.LocationPermissionScreen(state.currentScreen, this.onboardingComponent, onboardingState))
            OnboardingScreen.LocationFallback -> emitViewState(OnboardingViewState.LocationFallbackScreen(this.onboardingComponent, onboardingState))
            OnboardingScreen.Signup -> {
                // A logged-in user on Signup gets no emitted state from this call.
                if (!this.featureToggles.isUserLoggedIn()) {
                    emitViewState(OnboardingViewState.SignupScreen(state.authSource, this.onboardingComponent, onboardingState))
                }
            }
            else -> {}
        }
    }

    /**
     * This needs onCreate to have set locationPermissionEventPresenter, and presentedBltDialog
     * decides whether showScreen runs at the end.
     */
    override fun onStart(owner: LifecycleOwner) {
        val locationPermissionEventPresenter = this.locationPermissionEventPresenter
        val presenter = locationPermissionEventPresenter.presenter
        val viewModel = locationPermissionEventPresenter.viewModel
        var presentedBltDialog = false
        // When LOCATION is not granted, Location, LocationBlt and LocationFallback (unless its
        // source is "widget") hand off to onLocationPermissionGranted, while other screens reset
        // the flag.
        if (!presenter.isPermissionGranted(PermissionGroup.LOCATION)) {
            presentedBltDialog = true
            if (viewModel.currentScreen === OnboardingScreen.LocationFallback && viewModel.savedStateHandle.get<Any>("key_location_fallback_source") != "widget") {
                locationPermissionEventPresenter.onLocationPermissionGranted()
            } else if (viewModel.currentScreen === OnboardingScreen.Location) {
                locationPermissionEventPresenter.onLocationPermissionGranted()
            } else if (viewModel.currentScreen === OnboardingScreen.LocationBlt && ((presenter.isAndroidQOnly() && !presenter.isPermissionGranted(PermissionGroup.BACKGROUND_LOCATION)) || !presenter.isAndroidQOnly())) {
                locationPermissionEventPresenter.onLocationPermissionGranted()
            } else {
                presentedBltDialog = false
            }
        }

        // A location screen that did not hand off switches to LocationFallback when the fallback
        // is enabled and no location is saved, before showScreen reads currentScreen.
        if ((viewModel.currentScreen === OnboardingScreen.LocationBlt || viewModel.currentScreen === OnboardingScreen.Location) && !presentedBltDialog) {
            if (locationPermissionEventPresenter.applicationSettings.isLocationFallbackEnabled()) {
                if (locationPermissionEventPresenter.applicationSettings.getSavedLocation() == null) {
                    viewModel.currentScreen = OnboardingScreen.LocationFallback
                }
            }
        }
        if (!presentedBltDialog) {
            presenter.showScreen(viewModel.currentScreen)
        }
        // The notification request needs the flag from onCreate, Signup as the current screen, and
        // a disabled location feature.
        if (viewModel.notificationPromptNeeded && viewModel.currentScreen === OnboardingScreen.Signup && !locationPermissionEventPresenter.locationFeature.isEnabled()) {
            locationPermissionEventPresenter.requestNotificationPermission()
        }
    }
}
