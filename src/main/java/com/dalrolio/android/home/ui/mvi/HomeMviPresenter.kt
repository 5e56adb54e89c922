/*
 * Coordinates the home screen by driving three child presenters (shortened header, slideshow
 * header and body) and posting its own screen state. On creation it attaches the children to the
 * bus lifecycle, starts a full load and shows one-shot prompts kept in application settings, such
 * as the preferences finish modal and the deeplink toast. A full load posts Loading to each part,
 * resolves a location through the repository after an optional stored delay, then hands that
 * location to the header and body loaders. Failures go through handleDataLoadError, which marks
 * every part as failed and logs the error. The feature toggle picks which header presenter gets
 * states and data, and resume reloads only on a pending request or once the refresh interval has
 * passed.
 */
package com.dalrolio.android.home.ui.mvi

import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.common.util.Clock
import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.analytics.iris.ViewIri
import com.dalrolio.android.appdata.ApplicationSettings
import com.dalrolio.android.appdata.PermissionGroup
import com.dalrolio.android.utils.ActivityLauncher
import com.dalrolio.android.analytics.IriParams
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.configkeys.ConfigKey
import com.dalrolio.android.configparams.ConfigParameters
import com.dalrolio.android.config.ConfigRepository
import com.dalrolio.android.configtypes.ConfigTypes
import com.dalrolio.android.model.arch.enums.ErrorType
import com.dalrolio.android.analytics.EventPublisher
import com.dalrolio.android.featuretoggle.FeatureToggle
import com.dalrolio.android.home.analytics.DeferredDeeplinkToastAction
import com.dalrolio.android.home.ui.mvi.body.HomeBodyMviPresenter
import com.dalrolio.android.home.ui.mvi.body.HomeBodyState
import com.dalrolio.android.home.ui.mvi.header.HomeSlideshowHeaderMviPresenter
import com.dalrolio.android.home.ui.mvi.header.HomeSlideshowHeaderState
import com.dalrolio.android.home.ui.mvi.shortenedheader.HomeShortenedHeaderMviPresenter
import com.dalrolio.android.home.ui.mvi.shortenedheader.HomeShortenedHeaderState
import com.dalrolio.android.homedata.HomeDataRepository
import com.dalrolio.android.homeerrors.HomeErrorLogger
import com.dalrolio.android.homeevents.HomeRefreshStarted
import com.dalrolio.android.homeinfra.DeeplinkState
import com.dalrolio.android.homeinfra.HomeAnalyticsHelper
import com.dalrolio.android.homelocation.FreshLocationProvider
import com.dalrolio.android.homemvi.HomeSubPresenterFactory
import com.dalrolio.android.homemvi.ScreenMetricsHolder
import com.dalrolio.android.homerequest.HomeRequestIdHolder
import com.dalrolio.android.metrics.AnalyticsTracker as IriLogger
import com.dalrolio.android.iritracking.ViewIriSender
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.nearch.NearchViewModel
import com.dalrolio.android.permissions.PermissionsHelper
import com.dalrolio.android.preferencesonboarding.PreferencesOnboardingTracker
import com.dalrolio.android.schedulers.SchedulerProvider
import com.dalrolio.android.searchevents.SearchAnalyticsEvent
import com.dalrolio.android.searchtypes.SearchEventType
import com.dalrolio.android.subscriptions.SubscriptionHelper
import com.dalrolio.android.ui.util.reservations.WaitlistSurveyManager
import com.dalrolio.android.util.ResourceProvider
import com.dalrolio.android.util.errorlogger.parameters.ErrorImpact
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.concurrent.TimeUnit

/**
 * Private methods annotated with EventHandler are tied to HomeMviEvent classes; fetchAllData and
 * updateNearchIsSearch are also called directly from the lifecycle callbacks. deeplinkParams is
 * shared and changed here, since its isToastDismissed flag is set by this presenter.
 */
class HomeMviPresenter(
    eventBusRx: EventBusRx,
    analyticsHelper: HomeAnalyticsHelper,
    resourceProvider: ResourceProvider,
    activityLauncher: ActivityLauncher,
    val deeplinkParams: DeeplinkState,
    val screenMetrics: ScreenMetricsHolder
) : AutoMviPresenter<HomeMviEvent, HomeMviState>(eventBusRx), KoinComponent {

    /**
     * Each property using by inject() is resolved from Koin lazily, on first access, so a missing
     * binding fails at that first use rather than at construction.
     */
    val configRepository: ConfigRepository by inject()
    val homeConfigDependency: Any by inject()
    val featureToggle: FeatureToggle by inject()
    val nearchViewModel: NearchViewModel by inject()
    val businessRepository: HomeDataRepository by inject()
    val dataDependency: Any by inject()
    val applicationSettings: ApplicationSettings by inject()
    val settingsDependency: Any by inject()
    val clock: Clock by inject()

    /**
     * Set to true at the start of every onResume and cleared only when neither the waitlist survey
     * nor the post-hire follow-up is posted.
     */
    var hasPendingSurvey = false
    /**
     * Elapsed-realtime timestamp, in milliseconds, of the last time-based reference point; it is
     * set at construction and again whenever onResume triggers a refresh.
     */
    var lastResumeTime: Long = 0

    /**
     * The three children are built in init, share this presenter's event bus and receive this
     * presenter as their parent.
     */
    private val homeShortenedHeaderPresenter: HomeShortenedHeaderMviPresenter
    private val homeSlideshowHeaderPresenter: HomeSlideshowHeaderMviPresenter
    private val homeBodyPresenter: HomeBodyMviPresenter

    val errorLogger: HomeErrorLogger by inject()

    val presenterFactory: HomeSubPresenterFactory by inject()

    val presenterDependency: Any by inject()

    val loggingDependency: Any by inject()

    val iriLogger: IriLogger by inject()

    val analyticsDependency: Any by inject()

    val eventPublisher: EventPublisher by inject()

    val preferencesTracker: PreferencesOnboardingTracker by inject()

    val schedulerProvider: SchedulerProvider by inject()

    val waitlistSurveyManager: WaitlistSurveyManager by inject()

    val locationProvider: FreshLocationProvider by inject()

    init {
        // Resolves the presenter factory before the child presenters are built.
        checkNotNull(presenterFactory)
        // Wraps the same logger returned by getIriLogger; only the shortened header presenter
        // receives it.
        val viewIriSender = ViewIriSender(getIriLogger())
        homeShortenedHeaderPresenter = HomeShortenedHeaderMviPresenter(eventBusRx, this, viewIriSender)
        homeSlideshowHeaderPresenter = HomeSlideshowHeaderMviPresenter(eventBusRx, this)
        homeBodyPresenter = HomeBodyMviPresenter(
            eventBusRx,
            analyticsHelper,
            resourceProvider,
            activityLauncher,
            this,
            deeplinkParams.bodyArguments
        )
        // Starting the timer at construction means a resume within 15 minutes of creation does not
        // refetch, because onCreate already starts a full load.
        lastResumeTime = clock.elapsedRealtime()
        HomeRequestIdHolder.requestId = null
    }

    /**
     * The children observe the bus lifecycle before any state is posted to them, and
     * CreateFinished is posted last, after every prompt has been queued.
     */
    override fun onCreate(owner: LifecycleOwner) {
        postState(HomeMviState.CreateStarted)
        homeSlideshowHeaderPresenter.observeLifecycle(eventBus.lifecycle)
        homeShortenedHeaderPresenter.observeLifecycle(eventBus.lifecycle)
        homeBodyPresenter.observeLifecycle(eventBus.lifecycle)
        prefetchSearchData()
        postState(HomeMviState.Initialized)
        // With the toggle off, the slideshow header is enabled and marked created here; the
        // shortened header gets no creation state.
        if (!isFeatureEnabled()) {
            homeSlideshowHeaderPresenter.postState(HomeSlideshowHeaderState.ScrollingEnabled(true))
            homeSlideshowHeaderPresenter.postState(HomeSlideshowHeaderState.Created)
        }
        val searchStartEvent = SearchAnalyticsEvent(SearchEventType.HOME_SCREEN)
        postStateChange(searchStartEvent)
        fetchAllData()

        // Clears the refresh request because a full load has just been started above.
        getApplicationSettings().setHomeScreenRefreshRequest(false)

        val applicationSettings = getApplicationSettings()
        // The stored value is read and then removed, so the finish modal appears once per stored
        // value; when the value is null, no modal is shown.
        val isSavedSearch = applicationSettings.getPreferences()
            .getString("add_preferences_finish_modal_string", null)
        applicationSettings.getEditor().remove("add_preferences_finish_modal_string").apply()
        if (isSavedSearch != null) {
            postState(HomeMviState.ShowPreferencesFinishModal(isSavedSearch))
            preferencesTracker.trackFinishModalShown(getApplicationSettings().getSelectedPreferences())
        }

        // The toast appears only when the deeplink has a URL type. If a business id is also
        // present, the business name is fetched first; success passes the name and failure passes
        // null, so the toast shows in both cases.
        if (deeplinkParams.urlType != null) {
            val businessId = deeplinkParams.businessId
            if (businessId != null) {
                val subscription = businessRepository
                    .getBusinessName(businessId)
                    .subscribeOn(getSchedulers().io())
                    .observeOn(getSchedulers().io())

                val d = subscription.subscribe(
                    { name -> showDeeplinkToast(name) },
                    { showDeeplinkToast(null) }
                )
                // Registered under this presenter so that onDestroy disposes it.
                SubscriptionHelper.addSubscription(this, d)
            } else {
                showDeeplinkToast(null)
            }
        }

        if (deeplinkParams.showDeferredDeeplinkModal) {
            postState(HomeMviState.ShowDeferredDeeplinkModal)
        }

        postState(HomeMviState.CreateFinished)
    }

    /**
     * Runs prefetch, a Resumed post and a Nearch reset on every resume, then possibly a reload and
     * at most one of the two survey prompts.
     */
    override fun onResume(owner: LifecycleOwner) {
        prefetchSearchData()
        postState(HomeMviState.Resumed)
        updateNearchIsSearch()
        val applicationSettings = getApplicationSettings()
        val isBlocked = applicationSettings.getPreferences()
            .getBoolean("home_screen_refresh_request", false)
        // The flag is cleared whether or not it was set, so one request triggers at most one
        // refresh.
        applicationSettings.setHomeScreenRefreshRequest(false)
        // With REFRESH_INTERVAL_MS at 900,000, lastResumeTime 1,000,000 and no request, a resume
        // at 1,500,000 does not fetch; a resume at 1,900,001 fetches and moves the timestamp.
        if (isBlocked || clock.elapsedRealtime() > lastResumeTime + REFRESH_INTERVAL_MS) {
            lastResumeTime = clock.elapsedRealtime()
            fetchAllData()
        }
        hasPendingSurvey = true

        val isJackrabbitRoundTwo = getApplicationSettings().getPreferences()
            .getString("waitlist_survey_param_source", null)
        val needsToWriteReviews = getApplicationSettings().getPreferences()
            .getStringSet("post_hire_followup_param_biz_ids", null)
        val idsList = if (needsToWriteReviews != null) ArrayList(needsToWriteReviews) else null

        // The waitlist survey takes precedence over the follow-up. Because of short-circuit
        // evaluation, shouldShowSurvey is only consulted when the stored source matches PUSH.
        if (isJackrabbitRoundTwo == WaitlistSurveyManager.WaitlistSurveySource.PUSH.getSource()
            && waitlistSurveyManager.shouldShowSurvey()
        ) {
            waitlistSurveyManager.markSurveyShown()
            postState(HomeMviState.ShowWaitlistSurvey)
        } else {
            // The stored ids are cleared before the follow-up is posted, so a set is shown only
            // once; the ArrayList is a copy taken before that clearing.
            if (idsList != null) {
                getApplicationSettings().setPostHireFollowupBizIds(null)
                postState(HomeMviState.ShowPostHireFollowup(idsList))
            } else {
                hasPendingSurvey = false
            }
        }
        if (!isFeatureEnabled()) {
            homeSlideshowHeaderPresenter.postState(HomeSlideshowHeaderState.Resumed)
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        postState(HomeMviState.Paused)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        postState(HomeMviState.Destroyed)
        // Disposes every subscription registered under this presenter, including any location or
        // business-name request still in flight.
        SubscriptionHelper.clearSubscriptions(this, owner)
    }

    /**
     * Every part is moved to Loading before the location is requested, so a failed location still
     * leaves a consistent state for handleDataLoadError to replace. The impression logged here
     * uses the request id as it stands before fetchLocation clears it.
     */
    @EventHandler(eventClass = HomeMviEvent.FetchAllData::class)
    private fun fetchAllData() {
        // Reset header state
        if (!isFeatureEnabled()) {
            homeSlideshowHeaderPresenter.postState(HomeSlideshowHeaderState.Loading)
        } else {
            homeShortenedHeaderPresenter.postState(HomeShortenedHeaderState.Loading())
            homeShortenedHeaderPresenter.impressionLogger.logImpression(
                "search_box",
                "search_box",
                HomeRequestIdHolder.requestId,
                "home.search_box",
                null,
                false,
                null
            )
        }
        // Reset body state
        homeBodyPresenter.postState(HomeBodyState.Loading(homeBodyPresenter.carouselItems))
        // Reset remaining state
        postState(HomeMviState.Loading)
        // Load data
        fetchLocation { location ->
            loadHeaderData(location)
            // true marks an initial load; refreshBody passes false for the same body loader.
            loadBodyData(location, true)
        }
    }

    @EventHandler(eventClass = HomeMviEvent.AcquireFreshLocation::class)
    private fun acquireFreshLocation() {
        // fetchAllData is passed as the callback, so each time the provider invokes it, a full
        // reload runs.
        locationProvider.requestFreshLocation(::fetchAllData)
    }

    @EventHandler(eventClass = HomeMviEvent.ContextualHomeViewed::class)
    private fun sendContextualHomeIri(event: HomeMviEvent.ContextualHomeViewed) {
        getIriLogger().log(
            ViewIri.ContextualHome, null,
            mapOf(
                "orientation" to event.orientation,
                "is_first" to event.isFirst
            )
        )
    }

    @EventHandler(eventClass = HomeMviEvent.RequestPermissionsResult::class)
    private fun handleRequestPermissionsResult(event: HomeMviEvent.RequestPermissionsResult) {
        val permissionsResult = event.permissions
        // Results for any other request code are ignored.
        if (250 != event.requestCode) {
            return
        }
        val groupGrantedMap = PermissionsHelper.groupResults(permissionsResult, event.grantResults)
        // If the results contain no location group, nothing happens. A grant starts a full reload,
        // and a denial posts LocationPermissionDenied.
        if (groupGrantedMap.containsKey(PermissionGroup.LOCATION)) {
            val locationGranted = groupGrantedMap[PermissionGroup.LOCATION] == true
            if (locationGranted) {
                fetchAllData()
            } else {
                postState(HomeMviState.LocationPermissionDenied)
            }
        }
    }

    @EventHandler(eventClass = HomeMviEvent.DeferredDeeplinkDwellToastDismissed::class)
    private fun onDeferredDeeplinkDwellToastDismissed(event: HomeMviEvent.DeferredDeeplinkDwellToastDismissed) {
        val deeplinkState = deeplinkParams
        // Because the flag lives on the shared deeplink state, the dismissal is logged at most
        // once for that state, whatever dismissal events follow.
        if (deeplinkState.isToastDismissed) return

        deeplinkState.isToastDismissed = true
        // cta_tapped is true only when the dismissal action is CLICKED_PRIMARY_BUTTON.
        getIriLogger().log(
            EventIri.DeeplinkToastDismiss,
            null,
            IriParams.withoutNullValues(
                mapOf(
                    "id" to deeplinkState.businessId,
                    "screen" to "home",
                    "url_type" to deeplinkState.urlType,
                    "dismiss_type" to event.action.getIriAlias(),
                    "cta_tapped" to (event.action == DeferredDeeplinkToastAction.CLICKED_PRIMARY_BUTTON)
                )
            )
        )
    }

    /**
     * Posts only the screen-level Loading state; the body and header presenters get no Loading
     * state, and the headers are not reloaded.
     */
    @EventHandler(eventClass = HomeMviEvent.RefreshBody::class)
    private fun refreshBody() {
        // Reset body state
        postState(HomeMviState.Loading)
        // Load data
        fetchLocation { location ->
            loadBodyData(location, false)
        }
    }

    @EventHandler(eventClass = HomeMviEvent.RefreshHeader::class)
    private fun refreshHeader() {
        // Reloads only the header, without posting any loading state. It still clears the request
        // id and publishes HomeRefreshStarted through fetchLocation.
        fetchLocation { location ->
            loadHeaderData(location)
        }
    }

    @EventHandler(eventClass = HomeMviEvent.MaxScrollDepthReached::class)
    private fun trackMaxScrollDepth(event: HomeMviEvent.MaxScrollDepthReached) {
        // The request id is null if this runs after fetchLocation has cleared it and before a new
        // id has been set.
        getIriLogger().log(
            EventIri.HomeMaxScrollDepth,
            null,
            mapOf(
                "request_id" to HomeRequestIdHolder.requestId,
                "scroll_depth" to event.scrollDepth
            )
        )
    }

    @EventHandler(eventClass = HomeMviEvent.UpdateNearchIsSearch::class)
    private fun updateNearchIsSearch() {
        nearchViewModel.setIsSearch(false)
    }

    // region Data fetching
    fun fetchLocation(action: (String) -> Unit) {
        // Each load starts with no request id, so events logged while the load is in flight carry
        // null.
        HomeRequestIdHolder.requestId = null

        eventPublisher.publish(HomeRefreshStarted)

        // The callback passed here posts LocationPermissionDenied on this presenter.
        val disposable = businessRepository
            .getLocation { postState(HomeMviState.LocationPermissionDenied) }
        val applicationSettings = getApplicationSettings()
        // The delay is stored in seconds; for example, 1.5f becomes a 1500 ms timer, and an absent
        // key gives 0 ms, so the subscription starts right away.
        val delaySeconds = applicationSettings.getPreferences()
            .getFloat("add_preferences_finish_delay", 0.0f)
        applicationSettings.getEditor().remove("add_preferences_finish_delay").apply()
        // Holds the location request back by the stored delay, which is consumed once.
        val delaySubscription =
            Observable.timer((1000 * delaySeconds).toLong(), TimeUnit.MILLISECONDS)
        // The subscription runs on the io scheduler once the timer fires, and results are
        // delivered on the main thread, so the action and any error handling post their states
        // from there.
        val delayedLocation = disposable
            .delaySubscription(delaySubscription)
            .subscribeOn(getSchedulers().io())
            .observeOn(getSchedulers().mainThread())

        val onSuccess = Consumer<String> { location -> action(location) }
        // Any error in the location chain, including one from the delay, goes to
        // handleDataLoadError with the error type derived from the throwable.
        val onError = Consumer<Throwable> { error ->
            handleDataLoadError(this, error, ErrorType.fromThrowable(error))
        }
        val d = delayedLocation.subscribe(onSuccess, onError)
        SubscriptionHelper.addSubscription(this, d)
    }

    fun loadHeaderData(location: String) {
        if (!isFeatureEnabled()) {
            homeSlideshowHeaderPresenter.loadData(location)
        } else {
            homeShortenedHeaderPresenter.loadData(location)
        }
    }

    fun loadBodyData(location: String, isInitialLoad: Boolean) {
        homeBodyPresenter.loadData(location, screenMetrics, isInitialLoad)
    }

    /**
     * Reads the current androidSearchText configuration value and discards it; this runs on both
     * create and resume. The check throws IllegalArgumentException if the configuration types do
     * not support String.
     */
    fun prefetchSearchData() {
        val valueType = String::class
        if (!ConfigTypes.isSupported(valueType)) {
            throw IllegalArgumentException("Type $valueType is not supported")
        }
        val parameter = ConfigParameters.androidSearchText
        val key = ConfigKey(parameter.name, parameter.defaultValue, String::class)
        configRepository.store.get(key).current()
    }

    /**
     * Header routing calls this at each decision point, so a toggle that changes during a session
     * can send later states to the other header presenter.
     */
    fun isFeatureEnabled(): Boolean {
        return featureToggle.isEnabled()
    }

    fun getApplicationSettings(): ApplicationSettings {
        return applicationSettings
    }

    fun getIriLogger(): IriLogger {
        return iriLogger
    }

    fun getSchedulers(): SchedulerProvider {
        return schedulerProvider
    }

    /**
     * Despite the parameter name, the success path passes the resolved business name; a failed
     * lookup or a missing business id passes null.
     */
    fun showDeeplinkToast(errorMessage: String?) {
        getIriLogger().log(
            ViewIri.DeeplinkToast, null,
            IriParams.withoutNullValues(
                mapOf(
                    "id" to deeplinkParams.businessId,
                    "screen" to "home",
                    "url_type" to deeplinkParams.urlType
                )
            )
        )
        postState(HomeMviState.ShowDeeplinkToast(errorMessage))
    }

    companion object {
        /**
         * Fifteen minutes, which is 900,000 ms.
         */
        val REFRESH_INTERVAL_MS = TimeUnit.MINUTES.toMillis(15)

        @JvmStatic
        fun handleDataLoadError(presenter: HomeMviPresenter, throwable: Throwable, errorType: ErrorType) {
            if (!presenter.isFeatureEnabled()) {
                presenter.homeSlideshowHeaderPresenter.postState(HomeSlideshowHeaderState.LoadingFailed)
            }
            presenter.homeBodyPresenter.postState(HomeBodyState.LoadingFailed(presenter.homeBodyPresenter.carouselItems))
            presenter.postState(HomeMviState.LoadingFailed)
            if (!presenter.isFeatureEnabled()) {
                val header = presenter.homeSlideshowHeaderPresenter
                // Slides that were loaded earlier stay visible; only an empty header has scrolling
                // disabled and shows the error.
                if (header.hasSlides()) {
                    header.postState(HomeSlideshowHeaderState.ShowExistingSlides)
                } else {
                    header.postState(HomeSlideshowHeaderState.ScrollingEnabled(false))
                    header.postState(HomeSlideshowHeaderState.ShowError)
                }
            }

            presenter.homeBodyPresenter.showError(throwable)

            presenter.postState(HomeMviState.ErrorShown)

            // Error logging
            presenter.errorLogger.logError(
                errorType,
                ErrorImpact.TOTAL_DEGRADATION,
                HomeRequestIdHolder.requestId,
                throwable
            )
        }
    }
    // endregion
}
