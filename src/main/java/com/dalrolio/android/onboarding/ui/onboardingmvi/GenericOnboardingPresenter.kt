/*
 * Runs the onboarding flow's screen sequence: it picks a first screen, switches between the
 * location permission, BLT, location fallback and login screens, and pushes a matching
 * OnboardingState for each. onCreate sets the lateinit collaborators and picks the starting
 * screen, and onStart loads the current screen. After that, permission results and social login
 * results arrive as bus events and move the flow on through loadOnboardingScreen. The view model
 * is the shared state: currentScreen says where the flow is, and pages holds the component factory
 * built for that screen. Each branch also sends analytics IRIs through the metrics manager, and
 * the flow ends in finishOnboarding.
 */
package com.dalrolio.android.onboarding.ui.onboardingmvi

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.dalrolio.android.R
import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.analytics.iris.ViewIri
import com.dalrolio.android.appdata.ApiPreferences
import com.dalrolio.android.appdata.ApplicationSettings
import com.dalrolio.android.appdata.DeviceAwarePreference
import com.dalrolio.android.appdata.LocaleSettings
import com.dalrolio.android.appdata.PermissionGroup
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.bentocomponents.OnboardingComponents
import com.dalrolio.android.blt.BltManager
import com.dalrolio.bunsen.Bunsen
import com.dalrolio.android.buttons.OnboardingButtonComponent
import com.dalrolio.android.buttons.OnboardingButtonViewModel
import com.dalrolio.android.countries.CountryUtils
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.experiments.bunsen.BooleanParam
import com.dalrolio.android.experiments.bunsen.StringParam
import com.dalrolio.android.ui.util.ImageLoader
import com.dalrolio.android.ui.util.ImageRequest
import com.dalrolio.android.learnmore.LearnMoreComponent
import com.dalrolio.android.learnmore.LearnMoreViewModel
import com.dalrolio.android.locationpermission.LocationPermissionComponent
import com.dalrolio.android.locationpermission.LocationPermissionViewModel
import com.dalrolio.android.appdata.webrequests.LoginManager
import com.dalrolio.android.network.core.MetricsManager
import com.dalrolio.android.onboarding.model.enums.OnboardingScreen
import com.dalrolio.android.onboarding.ui.bentocomponents.countryzipcodeselector.OnboardingCountryZipcdeSelectorPresenter
import com.dalrolio.android.onboardingmvi.OnboardingEvent
import com.dalrolio.android.onboardingmvi.OnboardingPicassoTracer
import com.dalrolio.android.onboardingmvi.OnboardingState
import com.dalrolio.android.onboardingmvi.OnboardingViewModel
import com.dalrolio.android.onboardingutil.OnboardingAssetComponentDTO
import com.dalrolio.android.onboardingutil.OnboardingComponentDTOFactory
import com.dalrolio.android.onboardingutil.OnboardingPermissionComponent
import com.dalrolio.android.onboardingutil.OnboardingUtils
import com.dalrolio.android.permission.AndroidPermissionWrapper
import com.dalrolio.android.permissions.PermissionManager
import com.dalrolio.android.clock.Clock
import com.dalrolio.android.utils.ActivityLauncher
import com.dalrolio.android.zipcodeselector.ZipcodeSelectorComponent
import com.dalrolio.android.zipcodeselector.ZipcodeSelectorViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.HashMap

/**
 * The base presenter takes the event bus, and KoinComponent lets the fields below use inject().
 * onCreate and onStart are wired through OnLifecycleEvent, so they run only while this object
 * observes a Lifecycle.
 */
class GenericOnboardingPresenter(
    private val viewModel: OnboardingViewModel,
    private val activityLauncher: ActivityLauncher,
    private val onboardngLocationPermissionWrapper: AndroidPermissionWrapper,
    eventBusRx: EventBusRx
) : AutoMviPresenter<OnboardingEvent, OnboardingState>(eventBusRx), KoinComponent {
    /**
     * Each injected dependency is a Kotlin Lazy, so Koin resolves it on the first .value access
     * rather than at construction; the private getters below read these values.
     */
    private val apiPreferences: Lazy<ApiPreferences> = inject()
    private val applicationSettings: Lazy<ApplicationSettings> = inject()
    private val bltManager: Lazy<BltManager> = inject()
    private val bunsen: Lazy<Bunsen> = inject()
    private val localeSettings: Lazy<LocaleSettings> = inject()
    private val loginManager: Lazy<LoginManager> = inject()
    private val metricsManager: Lazy<MetricsManager> = inject()
    /**
     * The four lateinit fields are assigned only in onCreate. Calling loadOnboardingScreen or
     * finishOnboarding before ON_CREATE throws UninitializedPropertyAccessException on
     * onboardingComponents or onboardingUtils.
     */
    private lateinit var componentEventPresenter: OnboardingComponentEventPresenter
    private lateinit var zipcodeSelectorPresenter: OnboardingCountryZipcdeSelectorPresenter
    private lateinit var onboardingComponents: OnboardingComponents
    private lateinit var onboardingUtils: OnboardingUtils

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun onCreate() {
        // onboardingUtils is built first because the screen choice below does not need it, but the
        // zipcode check and the login branch of loadOnboardingScreen both do.
        onboardingUtils = OnboardingUtils(getBunsen())
        // If the saved state has no value for this key, the whole let block is skipped and no
        // screen is chosen here, so currentScreen keeps its earlier value.
        val isShowBltScreen: Boolean? =
            viewModel.savedState.get("key_should_show_blt_screen")
        // pick the first screen to show
        isShowBltScreen?.let { isShow ->
            if (isShow) {
                viewModel.showScreen(OnboardingScreen.BLT)
                // return@let only leaves the lambda, so component setup below still runs after any
                // screen is chosen.
                return@let
            } else if (shouldShowLocationPermissionPage() && shouldShowBlt()) {
                if (getApplicationSettings().isLocationPermissionSupported()) {
                    // If pages is still null at this point, permissionPage is null, the ordinal is
                    // null, and the when falls to LocationBlt.
                    val permissionPage = viewModel.pages?.find(
                        StringParam.ONBOARDING_LOCATION_PERMISSION
                    ) as? OnboardingPermissionComponent
                    val screen =
                        when (permissionPage?.permissionType?.ordinal) {
                            0 -> OnboardingScreen.Location
                            1 -> OnboardingScreen.LocationBlt
                            2 -> OnboardingScreen.LocationBlt
                            else -> OnboardingScreen.LocationBlt
                        }
                    viewModel.showScreen(screen)
                } else {
                    viewModel.showScreen(OnboardingScreen.LocationBlt)
                }
                return@let
            }
            // Reached only when the combined condition failed, so at most one of the two checks
            // below can still hold for its own screen.
            if (shouldShowLocationPermissionPage()) {
                viewModel.showScreen(OnboardingScreen.Location)
                return@let
            }
            if (shouldShowBlt()) {
                viewModel.showScreen(OnboardingScreen.BLT)
                return@let
            }
            // Used when the saved flag is false and neither the permission page nor BLT applies.
            viewModel.showScreen(OnboardingScreen.OnboardingLogin)
        }
        //initialize  nested components and their presenters
        val buttonComponent =
            OnboardingButtonComponent(
                eventbus,
                OnboardingButtonViewModel(false, emptyList())
            )
        // The nested components start with placeholder view models: empty strings, empty lists and
        // false flags.
        val learnMoreComponent =
            LearnMoreComponent(
                eventbus,
                LearnMoreViewModel(
                    "",
                    EventIri.LocationLearnMoreTap,
                    R.color.gray_light_interface,
                    links = emptyList()
                )
            )
        // This is null when no flag's country code equals the locale's country code, and the
        // zipcode selector then gets a null flag resource.
        val flagResId = CountryUtils.Flags.getAll()
            .find { flag -> flag.countryCode == getLocaleSettings().countryCode }
            ?.drawableRes
        val zipcodeSelectorComponent =
            ZipcodeSelectorComponent(
                eventbus,
                ZipcodeSelectorViewModel(
                    EventIri.OnboardingLocationFallbackSetLocation,
                    "",
                    true,
                    true,
                    "",
                    false,
                    emptyList(),
                    flagResId
                )
            )
        val locationPermissionComponent =
            LocationPermissionComponent(
                eventbus,
                LocationPermissionViewModel(
                    OnboardingScreen.LocationBlt,
                    false,
                    actions = emptyList()
                )
            )
        // This single OnboardingComponents instance is shared. The component event presenter
        // receives it, and every state pushed by loadOnboardingScreen carries it, so its view
        // models persist across screens.
        onboardingComponents =
            OnboardingComponents(
                zipcodeSelectorComponent,
                buttonComponent,
                learnMoreComponent,
                locationPermissionComponent
            )

        // The zipcode presenter gets the same view model object held by onboardingComponents, not
        // a copy built here.
        zipcodeSelectorPresenter =
            OnboardingCountryZipcdeSelectorPresenter(
                eventbus,
                onboardingComponents.zipcodeSelectorComponent.viewModel
            )
        // The component event presenter receives this presenter itself, so it can call the public
        // methods such as loadOnboardingScreen, finishOnboarding and configureBLTPermission.
        componentEventPresenter =
            OnboardingComponentEventPresenter(
                eventbus,
                viewModel,
                this,
                activityLauncher,
                onboardingUtils,
                onboardingComponents
            )
        // The factory reads viewModel.currentScreen as it stands after the screen choice above,
        // which is why the choice must run first.
        val comoPonentDTOFactory =
            OnboardingComponentDTOFactory(
                getBunsen(),
                getLocaleSettings(),
                viewModel.currentScreen
            )
        viewModel.pages = comoPonentDTOFactory
        // Remote image work is done only when the zipcode selector is enabled and the flow is not
        // already on the login screen.
        if (onboardingUtils.shouldShowZipcodeSelector()
            && viewModel.currentScreen != OnboardingScreen.OnboardingLogin
        ) {
            // The density is passed both to the URL lookup and to the tracer, so each reflects the
            // same screen density.
            val dpi = activityLauncher.ctx.resources.displayMetrics.densityDpi
            // The sign-up asset is registered before findAsset is asked for it. If the result is
            // not an OnboardingAssetComponentDTO, the safe cast gives null and no request is made.
            comoPonentDTOFactory.register(listOf(StringParam.ONBOARDING_SIGN_UP_ASSET))
            val assetComponentDTO =
                comoPonentDTOFactory.findAsset(
                    StringParam.ONBOARDING_SIGN_UP_ASSET
                ) as? OnboardingAssetComponentDTO
            assetComponentDTO?.let {
                // trace holds the start time given to the tracer. emitIriForRemoteImage can later
                // subtract it from Clock.now to report the load time.
                val trace = Clock.now()
                val url = onboardingUtils.getZipcodeImageUrl(dpi, it)
                url?.let {
                    val request = ImageLoader.with(activityLauncher.ctx).load(it)
                    request.listener = OnboardingPicassoTracer(
                        trace,
                        this,
                        dpi
                    )
                    // fetchOnly is set before build, so the enqueued request carries it. No view
                    // is targeted here.
                    request.fetchOnly = true
                    ImageRequest.enqueue(request.build())
                }
            }
        }
        // OnboardingBegan is tracked once per ON_CREATE, after all setup above has finished.
        getMetricsManager()
            .trackIri(EventIri.OnboardingBegan)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onStart() {
        // location was granted while the fallback screen was shown
        if (viewModel.currentScreen == OnboardingScreen.LocationFallback &&
            getApplicationSettings().isLocationFallbackEnabled() &&
            !isLocationPermissionNotGranted(PermissionGroup.LOCATION)
        ) {
            // This branch covers returning to the app with location now granted while the fallback
            // screen was current. It pushes LocationAllowed before moving to login.
            pushState(OnboardingState.LocationAllowed)
            getMetricsManager()
                .trackIri(EventIri.PermissionLocationAllowed)
            getMetricsManager()
                .trackIri(EventIri.OnboardingLocationFallbackUseCurrentLocation)
            // The always (background) grant is checked separately. Only when it is granted is BLT
            // configured and always-location turned on.
            if (!isLocationPermissionNotGranted(PermissionGroup.BACKGROUND_LOCATION)) {
                getMetricsManager()
                    .trackIri(EventIri.PermissionLocationAllowedAlways)
                configureBLTPermission(viewModel.currentScreen)
                getApplicationSettings().setAlwaysLocationEnabled()
            }
            // The screen switches to login here, and the loadOnboardingScreen call below then
            // loads whatever currentScreen holds.
            viewModel.showScreen(OnboardingScreen.OnboardingLogin)
        }
        // This runs on every ON_START, so the current screen's state is pushed again whenever the
        // view starts.
        loadOnboardingScreen(viewModel.currentScreen)
    }

    @EventHandler(eventClass = OnboardingEvent.LocationPermissionResults::class)
    private fun handleLocationPermissionRequestResult(event: OnboardingEvent.LocationPermissionResults) {
        // 250 is the request code of the location permission request
        if (event.requestCode != 250) {
            // Any other request code counts as a denial for analytics and stops here.
            getMetricsManager().trackIri(EventIri.PermissionLocationDenied)
            return
        }
        // The result maps each PermissionGroup present in the response to whether it was granted.
        // The branches below test whether each group is present and what its value is.
        val result = PermissionManager.resolvePermissionResults(event.permissions, event.grantResults)
        // When neither location group is present, the fallback loads only if BLT is not available;
        // otherwise nothing changes.
        if (!result.containsKey(PermissionGroup.LOCATION) && !result.containsKey(PermissionGroup.BACKGROUND_LOCATION)) {
            if (!getBltManager().isBltAvailable()) {
                loadOnboardingScreen(OnboardingScreen.LocationFallback)
            }
            return
        }
        // Only background is present and the BLT screen is showing. If background appears without
        // LOCATION on any other screen, none of the branches below match and nothing happens.
        if (result.containsKey(PermissionGroup.BACKGROUND_LOCATION) && !result.containsKey(PermissionGroup.LOCATION) && viewModel.currentScreen == OnboardingScreen.BLT) {
            if (result.get(PermissionGroup.BACKGROUND_LOCATION) == true) {
                getMetricsManager().trackIri(EventIri.PermissionLocationAllowedAlways)
                configureBLTPermission(viewModel.currentScreen)
                getApplicationSettings().setAlwaysLocationEnabled()
            } else {
                getMetricsManager().trackIri(
                    EventIri.CombinedBLTLocationDenied,
                    null,
                    getParametersForIri(viewModel.currentScreen)
                )

                getMetricsManager().trackIri(
                    EventIri.BackgroundLocationOptInNo,
                    null,
                    getParametersForIri(viewModel.currentScreen)
                )
            }
            // After the BLT answer the flow leaves the permission screens. A logged-in user
            // finishes onboarding with a Dismiss, and anyone else goes to login.
            if (loginManager.value.isLoggedIn()) {
                // user has already login, just dismiss this page
                finishOnboarding()
            } else {
                loadOnboardingScreen(OnboardingScreen.OnboardingLogin)
            }
        } else if (result.containsKey(PermissionGroup.LOCATION) && result.get(PermissionGroup.LOCATION) == true) {
            // check if get always denied or granted and then load next page based on screenType
            val isAlwaysDenied = result.get(PermissionGroup.BACKGROUND_LOCATION) == true
            // isAlwaysDenied is true only when BACKGROUND_LOCATION is present and mapped to true.
            // For example, the map {LOCATION: true, BACKGROUND_LOCATION: false} gives false and
            // records a while-in-use grant.
            getMetricsManager().trackIri(EventIri.PermissionLocationAllowed)
            getMetricsManager().trackIri(EventIri.PermissionLocationAllowedOnboarding)
            // When location permission is supported, the answer for background location comes from
            // the result map. When it is not, BLT is configured based on the screen alone, through
            // shouldCheckBltResult.
            if (getApplicationSettings().isLocationPermissionSupported()) {
                if (!isAlwaysDenied) {
                    // Accepted in-use location but rejected always location.
                    getMetricsManager().trackIri(
                        EventIri.PermissionLocationAllowedWhileInUse,
                        null,
                        getParametersForIri(viewModel.currentScreen)
                    )
                } else {
                    getMetricsManager().trackIri(EventIri.PermissionLocationAllowedAlways)
                    configureBLTPermission(viewModel.currentScreen)
                    getApplicationSettings().setAlwaysLocationEnabled()
                }
            } else {
                // This is true on the BLT and LocationBlt screens, so a plain location grant there
                // also configures BLT.
                if (shouldCheckBltResult(viewModel.currentScreen)) {
                    getMetricsManager().trackIri(
                        EventIri.CombinedBLTLocationAllowed,
                        null,
                        getParametersForIri(viewModel.currentScreen)
                    )
                    configureBLTPermission(viewModel.currentScreen)
                    getApplicationSettings().setAlwaysLocationEnabled()
                }
            }
            // The next screen is chosen from the screen the user answered on, not from the result.
            when (viewModel.currentScreen) {
                OnboardingScreen.Location -> {
                    if (getBltManager().isBltAvailable()) {
                        // When BLT is available on the Location screen, the view gets two
                        // callbacks: the first loads login and the second pushes LocationAllowed.
                        pushState(
                            OnboardingState.RequestLocationPermission(
                                {
                                    loadOnboardingScreen(OnboardingScreen.OnboardingLogin)
                                },
                                {
                                    pushState(OnboardingState.LocationAllowed)
                                }
                            )
                        )
                    } else {
                        loadOnboardingScreen(OnboardingScreen.OnboardingLogin)
                    }
                }
                OnboardingScreen.LocationFallback -> {
                    // The fallback-specific IRI is sent in addition to the general allowed IRIs
                    // above.
                    getMetricsManager().trackIri(EventIri.OnboardingLocationFallbackUseCurrentLocation)
                    loadOnboardingScreen(OnboardingScreen.OnboardingLogin)
                }
                else -> {
                    loadOnboardingScreen(OnboardingScreen.OnboardingLogin)
                }
            }
        } else if (result.containsKey(PermissionGroup.LOCATION) && result.get(
                PermissionGroup.LOCATION
            ) == false
        ) {
            // With LOCATION denied, denial IRIs tied to BLT are sent only on the BLT or
            // LocationBlt screen, and only when background did not come back as true.
            val isAlwaysDenied = result.get(PermissionGroup.BACKGROUND_LOCATION) == true
            if (shouldCheckBltResult(viewModel.currentScreen) && !isAlwaysDenied) {
                getMetricsManager().trackIri(
                    EventIri.CombinedBLTLocationDenied,
                    null, getParametersForIri(viewModel.currentScreen)
                )
                getMetricsManager()
                    .trackIri(
                        EventIri.BackgroundLocationOptInNo, null,
                        getParametersForIri(viewModel.currentScreen)
                    )
            }
            getMetricsManager().trackIri(EventIri.PermissionLocationDenied)
            getMetricsManager().trackIri(EventIri.PermissionLocationDeniedOnboarding)
            when (viewModel.currentScreen) {
                OnboardingScreen.Location -> {
                    // On the Location screen the view gets callbacks again. This time the first
                    // leads to the fallback screen instead of login.
                    pushState(
                        OnboardingState.RequestLocationPermission(
                            {
                                loadOnboardingScreen(OnboardingScreen.LocationFallback)
                            },
                            {
                                pushState(OnboardingState.LocationAllowed)
                            }
                        )
                    )
                }
                OnboardingScreen.LocationFallback -> {
                    // stay on the fallback screen
                }
                else -> {
                    // Denial on any screen other than Location or LocationFallback sends the user
                    // to the fallback screen.
                    loadOnboardingScreen(OnboardingScreen.LocationFallback)
                }
            }
        }
    }

    @EventHandler(eventClass = OnboardingEvent.SocialLoginResult::class)
    private fun handleSocialLoginResult(event: OnboardingEvent.SocialLoginResult) {
        // A successful social login does nothing here. A failed one ends onboarding through a
        // Dismiss, because shouldOpenSerp defaults to false.
        if (!event.succeeded) {
            finishOnboarding()
        }
    }

    /**
     * currentScreen is set and pages is rebuilt before any state is pushed. The states read both,
     * and the !! below relies on pages having just been assigned a new factory.
     */
    fun loadOnboardingScreen(nextScreen: OnboardingScreen) {
        viewModel.currentScreen = nextScreen
        viewModel.pages = OnboardingComponentDTOFactory(
            getBunsen(),
            getLocaleSettings(),
            viewModel.currentScreen
        )
        // Screens without a case here send no view IRI and, in the second when, push no state
        // either.
        var iri: ViewIri? = null
        when (viewModel.currentScreen) {
            OnboardingScreen.Location -> iri = ViewIri.OnboardingLocationPermission
            OnboardingScreen.LocationBlt -> iri = ViewIri.CombinedBLTLocation
            OnboardingScreen.LocationFallback -> iri = ViewIri.OnboardingLocationFallback
            OnboardingScreen.BLT -> iri = ViewIri.BackgroundLocationOptIn
            OnboardingScreen.OnboardingLogin -> iri = ViewIri.SplashScreenLogin
            else -> {
            }
        }

        if (iri != null) {
            getMetricsManager().trackIri(iri)
        }

        when (viewModel.currentScreen) {
            OnboardingScreen.Location, OnboardingScreen.LocationBlt -> {
                pushState(
                    OnboardingState.LocationPermission(
                        viewModel.currentScreen,
                        onboardingComponents,
                        viewModel.pages!!
                    )
                )
            }
            OnboardingScreen.BLT ->
                pushState(
                    OnboardingState.BackgroundLocationOptIn(
                        onboardingComponents,
                        viewModel.pages!!
                    )
                )
            OnboardingScreen.LocationFallback ->
                pushState(
                    OnboardingState.LocationFallback(
                        onboardingComponents,
                        viewModel.pages!!
                    )
                )
            OnboardingScreen.OnboardingLogin -> {
                // SplashLogin is shown only when registration is not required and the
                // skip-registration experiment flag is off. If either condition holds, onboarding
                // ends with Dismiss instead of showing the login screen.
                if (!onboardingUtils.isRegistrationRequired() &&
                    !onboardingUtils.bunsen.isEnabled(BooleanParam.ONBOARDING_RAD_SKIP_REGISTRATION)
                ) {
                    pushState(
                        OnboardingState.SplashLogin(
                            onboardingComponents,
                            viewModel.pages!!,
                            getMetricsManager()
                        )
                    )
                } else {
                    // dismiss the onboarding page
                    finishOnboarding(false)
                }
            }
            else -> {
            }
        }
    }

    fun configureBLTPermission(screen: OnboardingScreen) {
        // The opt-in IRI is sent on every call, before the login check, using the screen passed
        // in.
        getMetricsManager().trackIri(EventIri.BackgroundLocationOptInYes, null, getParametersForIri(screen))
        // The background-location API preference is written only for logged-in users. The two
        // BltManager calls below run either way, in this order.
        if (loginManager.value.isLoggedIn()) {
            apiPreferences.value.putBoolean(
                DeviceAwarePreference.REPORT_BACKGROUND_LOCATION.apiKey,
                true
            )
        }
        getBltManager().markBltComplete()
        getBltManager().saveBlt()
    }

    fun finishOnboarding(shouldOpenSerp: Boolean = false) {
        getMetricsManager().trackIri(EventIri.OnboardingCompleted)
        // The session delay is stored only when the pages contain the permission component. When
        // permissionDelay is null it is stored as 2, and with no page nothing is stored.
        val permissionPage = viewModel.pages?.find(
            StringParam.ONBOARDING_LOCATION_PERMISSION
        ) as? OnboardingPermissionComponent
        permissionPage?.let { page ->
            getApplicationSettings().setInt(
                "location_permission_session_delay_at_home",
                page.permissionDelay?.toInt() ?: 2
            )
        }
        // Prompted is set to true whichever state follows. Inside this class every call leaves
        // shouldOpenSerp false, so the flow ends with Dismiss.
        getApplicationSettings().setLocationPermissionPrompted(true)
        if (shouldOpenSerp) {
            pushState(OnboardingState.Complete)
        } else {
            pushState(OnboardingState.Dismiss)
        }
    }

    /**
     * This is public and is also used by shouldShowLocationPermissionPage, which passes it the
     * LOCATION group.
     */
    fun shouldShowRationale() = onboardngLocationPermissionWrapper.shouldShowRationale(
        PermissionGroup.LOCATION
    )

    /**
     * This returns true when the permission is missing, so callers negate it to test for a grant.
     */
    private fun isLocationPermissionNotGranted(permissionGroup: PermissionGroup) =
        onboardngLocationPermissionWrapper.isNotGranted(permissionGroup)

    private fun getLocaleSettings(): LocaleSettings = localeSettings.value

    private fun getBltManager(): BltManager = bltManager.value

    private fun getBunsen(): Bunsen {
        return bunsen.value
    }

    private fun getApplicationSettings(): ApplicationSettings = applicationSettings.value

    private fun getMetricsManager(): MetricsManager = metricsManager.value

    /**
     * This is true only when BLT is not already enabled and background location has not been
     * recorded as denied.
     */
    private fun shouldShowBlt(): Boolean =
        !getBltManager().isBltEnabled() && !getApplicationSettings().isBackgroundLocationDenied()

    /**
     * Requires the fallback setting. Then either background location is enabled and a rationale
     * should be shown, or LOCATION is not yet granted.
     */
    private fun shouldShowLocationPermissionPage(): Boolean = getApplicationSettings().isLocationFallbackEnabled() &&
        ((getApplicationSettings().isBackgroundLocationEnabled() && shouldShowRationale()) ||
            isLocationPermissionNotGranted(PermissionGroup.LOCATION))

    /**
     * This is true only for the BLT and LocationBlt screens, which are the screens whose
     * permission results also decide BLT.
     */
    private fun shouldCheckBltResult(screen: OnboardingScreen): Boolean = when (screen) {
        OnboardingScreen.BLT -> {
            true
        }
        OnboardingScreen.Location -> {
            false
        }
        OnboardingScreen.LocationBlt -> {
            true
        }
        else -> {
            false
        }
    }

    /**
     * Each call returns a new map. is_onboarding is true only for Location and LocationBlt, so a
     * call from the BLT screen gives {is_onboarding=false, screen=onboarding}.
     */
    fun getParametersForIri(screen: OnboardingScreen): HashMap<String, Any> {
        return hashMapOf(
            "is_onboarding" to ((screen == OnboardingScreen.Location) || (screen == OnboardingScreen.LocationBlt)),
            "screen" to "onboarding"
        )
    }

    companion object {
        @JvmStatic
        fun getViewModel(presenter: GenericOnboardingPresenter): OnboardingViewModel {
            return presenter.viewModel
        }

        /**
         * Emit the load remote image iri to tracker
         *
         * @param start the time when url request initiated
         */
        @JvmStatic
        fun emitIriForRemoteImage(
            presenter: GenericOnboardingPresenter,
            success: Boolean,
            start: Long,
            screen: OnboardingScreen
        ) {
            // The timing is the difference between two Clock.now readings, so it uses the same
            // unit as Clock.now. Code in the companion can call the private getMetricsManager
            // because it sits inside the same class.
            val timeTook = Clock.now() - start
            presenter.getMetricsManager().trackIri(
                EventIri.OnboardingRemoteImageLoaded,
                null,
                mapOf("view" to screen, "success" to success, "timing" to timeTook)
            )
        }
    }

}
