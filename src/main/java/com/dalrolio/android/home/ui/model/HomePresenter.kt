/*
 * Drives the home screen by reacting to HomeEvent messages from the event bus and to lifecycle
 * callbacks, and posting HomeState updates. It owns three sub-presenters, for header, body and
 * notifications, and forwards location-based loads to them. Every full load or refresh goes
 * through fetchLocation, which resolves a location string and then calls loadHeader and loadBody,
 * or calls handleFetchError on failure. One-shot values in shared preferences are read and removed
 * in onCreate, onResume and fetchLocation. Rx observers are kept as disposables until onDestroy
 * clears them.
 */
package com.dalrolio.android.home.ui.model

import com.google.android.gms.common.util.Clock
import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.analytics.iris.TimingIri
import com.dalrolio.android.analytics.iris.ViewIri
import com.dalrolio.android.utils.ActivityLauncher
import com.dalrolio.android.analytics.IriParams
import com.dalrolio.android.appdata.ApplicationSettings
import com.dalrolio.android.appdata.PermissionGroup
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.bizpage.BizPageRepository
import com.dalrolio.android.config.ConfigManager
import com.dalrolio.android.configparams.HomeConfigParams
import com.dalrolio.android.configrequest.ConfigRequest
import com.dalrolio.android.configtypes.SupportedConfigTypes
import com.dalrolio.android.errorsource.ErrorSource
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.home.analytics.DeferredDeeplinkToastAction
import com.dalrolio.android.home.ui.model.body.HomeBodyPresenter
import com.dalrolio.android.home.ui.model.header.HomeHeaderPresenter
import com.dalrolio.android.home.ui.model.notifications.HomeComposeNotificationsPresenter
import com.dalrolio.android.home.ui.mvi.HomeEvent
import com.dalrolio.android.home.ui.mvi.HomeState
import com.dalrolio.android.home.ui.mvi.body.HomeBodyState
import com.dalrolio.android.homeerrors.HomeErrorSources
import com.dalrolio.android.homelocation.FreshLocationProvider
import com.dalrolio.android.homelogging.HomeErrorLogger
import com.dalrolio.android.homerepo.HomeRepository
import com.dalrolio.android.homescreen.HomePresenterFactory
import com.dalrolio.android.homescreen.ScreenMetricsHolder
import com.dalrolio.android.homesetup.DeeplinkState
import com.dalrolio.android.homesetup.HomeBodyDependencies
import com.dalrolio.android.hometraces.LocationWaitTrace
import com.dalrolio.android.metrics.AnalyticsTracker
import com.dalrolio.android.performance.PerformanceTracer
import com.dalrolio.android.appdata.PermissionUtils
import com.dalrolio.android.preferences.AddPreferencesTracker
import com.dalrolio.android.requests.RequestIdHolder
import com.dalrolio.android.schedulers.SchedulerProvider
import com.dalrolio.android.searchevents.SearchAnalyticsEvent
import com.dalrolio.android.searchtypes.SearchEventType
import com.dalrolio.android.timing.TimingEvent
import com.dalrolio.android.tracking.IriTracker
import com.dalrolio.android.ui.util.reservations.WaitlistSurveyManager
import com.dalrolio.android.util.ResourceProvider
import com.dalrolio.android.util.errorlogger.parameters.ErrorImpact
import java.util.concurrent.TimeUnit
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The bus, body dependencies, resources and launcher are used only to build the sub-presenters,
 * while deeplinkState and screenMetrics are kept for later calls.
 */
class HomePresenter(
    eventBusRx: EventBusRx,
    bodyDependencies: HomeBodyDependencies,
    resourceProvider: ResourceProvider,
    activityLauncher: ActivityLauncher,
    private val deeplinkState: DeeplinkState,
    private val screenMetrics: ScreenMetricsHolder
) : AutoMviPresenter<HomeEvent, HomeState>(eventBusRx), KoinComponent {

    /**
     * Set true on each resume, and left true only when onResume posts a waitlist survey or a
     * post-hire follow-up; otherwise it is reset to false before onResume returns.
     */
    var isPromptPending = false

    private val configManager: ConfigManager by inject()
    private val bizPageRepository: BizPageRepository by inject()
    private val homeRepository: HomeRepository by inject()
    val settings: ApplicationSettings by inject()
    private val clock: Clock by inject()
    private val errorLogger: HomeErrorLogger by inject()
    private val presenterFactory: HomePresenterFactory by inject()
    val iriLogger: AnalyticsTracker by inject()
    private val performanceTracer: PerformanceTracer by inject()
    private val addPreferencesTracker: AddPreferencesTracker by inject()
    val rxSchedulers: SchedulerProvider by inject()
    private val waitlistSurveyManager: WaitlistSurveyManager by inject()
    private val freshLocationProvider: FreshLocationProvider by inject()

    /**
     * Built during construction through presenterFactory with this presenter as parent; the
     * sub-presenters only start observing the lifecycle once onCreate runs.
     */
    private val homeShortenedHeaderPresenter: HomeHeaderPresenter =
        presenterFactory.createHeaderPresenter(eventBusRx, this, resourceProvider, IriTracker(iriLogger))
    private val homeBodyPresenter: HomeBodyPresenter =
        presenterFactory.createBodyPresenter(
            eventBusRx,
            bodyDependencies,
            resourceProvider,
            activityLauncher,
            this,
            deeplinkState.bodyParams
        )
    private val homeNotificationsPresenter: HomeComposeNotificationsPresenter =
        presenterFactory.createNotificationsPresenter(eventBusRx, activityLauncher)

    /**
     * Starts at construction time, so the first call here within 15 minutes fetches only if a
     * refresh was requested. onCreate calls fetchAllData regardless, so a new screen still loads.
     */
    private var lastFetchTimeMillis: Long = clock.elapsedRealtime()

    init {
        // Clears any leftover request id, so analytics logged before a new id is set send null for
        // request_id.
        RequestIdHolder.requestId = null
    }

    @EventHandler(eventClass = HomeEvent.AcquireFreshLocation::class)
    private fun acquireFreshLocation() {
        // fetchAllData is handed in as the callback, so a fresh location leads to a full reload of
        // header and body.
        freshLocationProvider.acquire(this::fetchAllData)
    }

    @EventHandler(eventClass = HomeEvent.FetchAllData::class)
    private fun fetchAllData() {
        // Loading and the notifications refresh start before the location is known. Header and
        // body load only after fetchLocation delivers a location, and the body load is marked as a
        // full fetch with true.
        homeBodyPresenter.showLoading()
        homeNotificationsPresenter.refreshNotifications()
        fetchLocation { location ->
            loadHeader(location)
            loadBody(location, true)
        }
    }

    @EventHandler(eventClass = HomeEvent.RequestPermissionsResult::class)
    private fun handleRequestPermissionsResult(event: HomeEvent.RequestPermissionsResult) {
        // Results for any other request code are ignored.
        if (event.requestCode != 250) {
            return
        }
        val results = PermissionUtils.mapResults(event.permissions, event.grantResults)
        val group = PermissionGroup.LOCATION
        // If the results hold no location entry, nothing is posted or fetched. A grant triggers a
        // full reload, and a denial posts LocationPermissionDenied.
        if (results.containsKey(group)) {
            if (results[group] == true) {
                fetchAllData()
            } else {
                postState(HomeState.LocationPermissionDenied)
            }
        }
    }

    @EventHandler(eventClass = HomeEvent.DeferredDeeplinkDwellToastDismissed::class)
    private fun onDeferredDeeplinkDwellToastDismissed(event: HomeEvent.DeferredDeeplinkDwellToastDismissed) {
        val deeplinkState = deeplinkState
        // The flag makes the dismissal log at most once per DeeplinkState, so later dismiss events
        // are ignored; cta_tapped is true only for CLICKED_PRIMARY_BUTTON.
        if (!deeplinkState.isToastDismissed) {
            deeplinkState.isToastDismissed = true
            iriLogger.log(
                EventIri.DeeplinkToastDismiss,
                null,
                IriParams.filterNulls(
                    mapOf(
                        "id" to deeplinkState.deeplinkId,
                        "screen" to "home",
                        "url_type" to deeplinkState.urlType,
                        "dismiss_type" to event.action.iriAlias,
                        "cta_tapped" to (event.action == DeferredDeeplinkToastAction.CLICKED_PRIMARY_BUTTON)
                    )
                )
            )
        }
    }

    @EventHandler(eventClass = HomeEvent.RefreshBody::class)
    private fun refreshBody() {
        // Unlike fetchAllData, this posts the Refreshing state instead of showing loading, skips
        // the header, and loads the body with isFullFetch false.
        postState(HomeBodyState.LoadState.Refreshing)
        homeNotificationsPresenter.refreshNotifications()
        fetchLocation { location ->
            loadBody(location, false)
        }
    }

    @EventHandler(eventClass = HomeEvent.RefreshHeader::class)
    private fun refreshHeader() {
        // Reloads only the header; notifications and body are left as they are.
        fetchLocation { location ->
            loadHeader(location)
        }
    }

    @EventHandler(eventClass = HomeEvent.ContextualHomeViewed::class)
    private fun sendContextualHomeIri(event: HomeEvent.ContextualHomeViewed) {
        iriLogger.log(
            ViewIri.ContextualHome,
            null,
            mapOf(
                "orientation" to event.orientation,
                "is_first" to AnalyticsTracker.toBoolean(event.isFirst)
            )
        )
    }

    @EventHandler(eventClass = HomeEvent.TrackMaxScrollDepth::class)
    private fun trackMaxScrollDepth(event: HomeEvent.TrackMaxScrollDepth) {
        // request_id is whatever RequestIdHolder holds at this moment, which is null after
        // fetchLocation has cleared it and before a new id is set.
        iriLogger.log(
            EventIri.HomeMaxScrollDepth,
            null,
            mapOf(
                "request_id" to RequestIdHolder.requestId,
                "scroll_depth" to event.scrollDepth
            )
        )
    }

    @EventHandler(eventClass = HomeEvent.UpdateNearchIsSearch::class)
    private fun updateNearchIsSearch() {
        bizPageRepository.setNearchIsSearch(false)
    }

    private fun handleFetchError(error: Throwable, errorSource: ErrorSource) {
        // The fetch error state is posted first, then the body's error view, then StopRefreshing;
        // the failure is logged as total degradation with the current request id.
        postState(HomeState.ShowFetchError)
        homeBodyPresenter.showError(error)
        postState(HomeState.StopRefreshing)
        errorLogger.logError(errorSource, ErrorImpact.TOTAL_DEGRADATION, RequestIdHolder.requestId, error)
    }

    fun fetchLocation(onLocation: (String) -> Unit) {
        // Each fetch clears the request id first, so errors and scroll-depth logs do not carry the
        // id of an earlier load.
        RequestIdHolder.requestId = null
        performanceTracer.start(LocationWaitTrace)
        // The callback logs the location wait as endTime minus startTime; for example, a start of
        // 200 and an end of 1200 log a timing of 1000.
        val locationSingle = homeRepository.getLocation { startTime: Long, endTime: Long ->
            iriLogger.logTiming(TimingEvent(TimingIri.HomeWaitForLocation, endTime - startTime, null))
        }
        // The stored delay is in seconds and is consumed once.
        val delaySeconds = settings.getSharedPreferences().getFloat("add_preferences_finish_delay", 0.0F)
        // Removing the key means the next fetch reads the 0.0 default.
        settings.getEditor().remove("add_preferences_finish_delay").apply()
        // Seconds become milliseconds by multiplying by 1000 and truncating: 1.5 gives 1500 ms,
        // 0.25 gives 250 ms, and a missing key gives 0 ms.
        val delayTimer = io.reactivex.rxjava3.core.Observable.s(
            (delaySeconds * 1000).toLong(),
            TimeUnit.MILLISECONDS,
            io.reactivex.rxjava3.schedulers.Schedulers.d_3
        )
        // Both locationSingle and delayTimer are passed in here, with the io and main-thread
        // schedulers from rxSchedulers applied afterwards.
        val single = com.dalrolio.android.nj1.e(locationSingle, delayTimer)
            .n(rxSchedulers.io())
            .j(rxSchedulers.mainThread())
        // Success hands the location string to onLocation, and any error goes to handleFetchError
        // tagged with the LOCATION source.
        val observer = io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver(
            { location: String -> onLocation(location) },
            { error: Throwable -> handleFetchError(error, HomeErrorSources.LOCATION) }
        )
        single.a(observer)
        // Registering the observer lets clearDisposables in onDestroy release it.
        addDisposable(observer)
    }

    fun showDeeplinkToast(message: String?) {
        iriLogger.log(
            ViewIri.DeeplinkToast,
            null,
            IriParams.filterNulls(
                mapOf(
                    "id" to deeplinkState.deeplinkId,
                    "screen" to "home",
                    "url_type" to deeplinkState.urlType
                )
            )
        )
        // The view event is logged before the toast state is posted, and a null message is passed
        // on unchanged.
        postState(HomeState.ShowDeeplinkToast(message))
    }

    fun readStringConfig() {
        val configManager = configManager
        val type = String::class
        // Throws IllegalArgumentException when String is not a supported config type, before any
        // fetch is made.
        if (!SupportedConfigTypes.isSupported(type)) {
            throw IllegalArgumentException("Type $type is not supported")
        }
        val param = HomeConfigParams.homeStringParam
        // The request uses the key and the default value from HomeConfigParams.homeStringParam.
        configManager.source.fetch(ConfigRequest(param.key, param.defaultValue, String::class)).get()
    }

    override fun onPause(owner: androidx.lifecycle.LifecycleOwner) {
        // Only posts ScreenHidden; loads already running are not cancelled here.
        postState(HomeState.ScreenHidden)
    }

    override fun onResume(owner: androidx.lifecycle.LifecycleOwner) {
        readStringConfig()
        updateNearchIsSearch()
        // The flag is read and then cleared, so one request forces at most one fetch.
        val refreshRequested = settings.getSharedPreferences().getBoolean("home_screen_refresh_request", false)
        settings.setHomeScreenRefreshRequest(false)
        // Example: with the last fetch at 1,000,000 ms, a time of 1,900,001 ms exceeds 1,000,000 +
        // 900,000 and data reloads, while exactly 1,900,000 does not.
        if (refreshRequested || clock.elapsedRealtime() > lastFetchTimeMillis + REFRESH_INTERVAL_MILLIS) {
            lastFetchTimeMillis = clock.elapsedRealtime()
            fetchAllData()
        }
        isPromptPending = true
        val source = settings.getSharedPreferences().getString("waitlist_survey_param_source", null)
        val bizIds = settings.getSharedPreferences()
            .getStringSet("post_hire_followup_param_biz_ids", null)
            ?.let { ArrayList(it) }
        // The survey takes priority over the follow-up: when it is shown, onResume returns early
        // with isPromptPending still true and does not clear the stored biz ids.
        if (source == WaitlistSurveyManager.WaitlistSurveySource.PUSH.source) {
            if (waitlistSurveyManager.shouldShowSurvey()) {
                waitlistSurveyManager.onSurveyShown()
                postState(HomeState.ShowWaitlistSurvey)
                return
            }
        }
        if (bizIds != null) {
            // Cleared before posting, so the same follow-up is not posted again on a later resume.
            settings.setPostHireFollowupBizIds(null)
            postState(HomeState.ShowPostHireFollowup(bizIds))
        } else {
            isPromptPending = false
        }
    }

    override fun onCreate(owner: androidx.lifecycle.LifecycleOwner) {
        postState(HomeState.ScreenCreated)
        // Sub-presenters start observing the same lifecycle before the first fetch.
        homeShortenedHeaderPresenter.observeLifecycle(eventBus.getLifecycle())
        homeBodyPresenter.observeLifecycle(eventBus.getLifecycle())
        homeNotificationsPresenter.observeLifecycle(eventBus.getLifecycle())
        readStringConfig()
        postStateChange(SearchAnalyticsEvent(SearchEventType.HOME_SCREEN))
        fetchAllData()
        // Cleared after the initial fetch, so a pending request does not force a second load on
        // the onResume that follows creation.
        settings.setHomeScreenRefreshRequest(false)
        // The modal text is consumed once.
        val modalText = settings.getSharedPreferences().getString("add_preferences_finish_modal_string", null)
        // Removed right after reading, so the modal and its tracking happen only once.
        settings.getEditor().remove("add_preferences_finish_modal_string").apply()
        if (modalText != null) {
            postState(HomeState.ShowAddPreferencesFinishModal(modalText))
            addPreferencesTracker.track(settings.getAddPreferencesSelections())
        }
        val deeplinkState = deeplinkState
        // A deeplink toast is shown only when urlType is set. With an id, the message is fetched
        // first, and a failed fetch still shows the toast with a null message.
        if (deeplinkState.urlType != null) {
            val deeplinkId = deeplinkState.deeplinkId
            if (deeplinkId != null) {
                val single = homeRepository.getDeeplinkMessage(deeplinkId)
                    .n(rxSchedulers.io())
                    .j(rxSchedulers.mainThread())
                val observer = io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver(
                    { message: String -> showDeeplinkToast(message) },
                    { _: Throwable -> showDeeplinkToast(null) }
                )
                single.a(observer)
                addDisposable(observer)
            } else {
                showDeeplinkToast(null)
            }
        }
        if (deeplinkState.hasPendingAction) {
            postState(HomeState.ShowPendingAction)
        }
        // Posted last in onCreate, although the deeplink message fetch may still finish
        // afterwards.
        postState(HomeState.SetupComplete)
    }

    override fun onDestroy(owner: androidx.lifecycle.LifecycleOwner) {
        postState(HomeState.Destroyed)
        // Observers registered through addDisposable by fetchLocation and the deeplink fetch are
        // passed to clearDisposables here.
        clearDisposables(owner)
    }

    fun loadBody(location: String, isFullFetch: Boolean) {
        // isFullFetch is true when called from fetchAllData and false when called from
        // refreshBody.
        homeBodyPresenter.loadBody(location, screenMetrics, isFullFetch)
    }

    fun loadHeader(location: String) {
        homeShortenedHeaderPresenter.loadHeader(location)
    }

    companion object {
        /**
         * 15 minutes, or 900,000 ms, used by the staleness check in onResume.
         */
        val REFRESH_INTERVAL_MILLIS = TimeUnit.MINUTES.toMillis(15L)
    }
}
