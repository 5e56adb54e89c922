package com.dalrolio.android.homepage

import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.appdata.ApplicationSettings
import com.dalrolio.android.appdata.PermissionGroup
import com.dalrolio.android.appdata.PermissionUtils
import com.dalrolio.android.bento.components.ComponentNotification
import com.dalrolio.android.carousel.CarouselListener
import com.dalrolio.android.carousel.CarouselRouter
import com.dalrolio.android.carousel.CarouselV2Mapper
import com.dalrolio.android.experiments.PabloExperiment
import com.dalrolio.android.home.analytics.DeferredDeeplinkToastAction
import com.dalrolio.android.home.ui.HomeScrollingListener
import com.dalrolio.android.homeheader.ContextualHeaderComponent
import com.dalrolio.android.homeheader.PabloHeaderComponent
import com.dalrolio.android.homeheader.SlideshowComponent
import com.dalrolio.android.homestate.HomeViewState
import com.dalrolio.android.lifecycle.LifecycleSubscriptionManager
import com.dalrolio.android.model.arch.enums.ErrorType
import com.dalrolio.android.model.network.NearbyRow
import com.dalrolio.android.mvp.YelpMvpFragment
import com.dalrolio.android.network.core.MetricsManager
import com.dalrolio.android.pushprompt.PushPromptManager
import com.dalrolio.android.tracking.ImpressionTracker
import com.dalrolio.android.ui.activities.nearby.NearbyRowComponent
import com.dalrolio.android.ui.bento.ErrorPanelComponent
import com.dalrolio.android.util.ResourceProvider
import com.dalrolio.android.utils.ActivityLauncher
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * The home's content: the rows the API suggests near the user (`GET nearby`, as the nearby screen
 * asks), one component a row below the header and the notifications; the loading placeholders
 * while the answer comes, the error panel (its retry loads again) when it fails.
 */
class HomePresenter(
    private val resourceProvider: ResourceProvider,
    val homeView: HomeView,
    private val deeplinkData: DeferredDeeplinkData,
    val subscriptionManager: LifecycleSubscriptionManager,
    private val fragment: androidx.fragment.app.Fragment,
    private val impressionTracker: ImpressionTracker,
    private val headerCallbacks: HeaderCallbacks
) : YelpMvpFragment.Presenter, LocationRefresher, (HomeScrollingListener.ToolBarState, Float) -> Unit {

    val affinitiesRepository = AffinitiesRepository(applicationSettings())
    val activityLauncher: ActivityLauncher = FragmentActivityLauncher(fragment)
    val pushPromptManager = PushPromptManager()
    val componentNotifications: PublishSubject<ComponentNotification> = PublishSubject.create()
    val notificationGroup = NotificationGroup()
    val carouselV2Mapper = CarouselV2Mapper()
    val carouselRouter = CarouselRouter(activityLauncher)
    val carouselListener = CarouselListener()

    val contextualHeaderComponent: ContextualHeaderComponent by lazy {
        ContextualHeaderComponent(homeView.getHeaderView().createContextualHeaderViews(), 0)
    }
    val pabloHeaderComponent: PabloHeaderComponent by lazy {
        PabloHeaderComponent(homeView.getHeaderView().createContextualHeaderViews(), 0)
    }
    val slideshowComponent: SlideshowComponent by lazy { homeView.getHeaderView().createSlideshowComponent() }

    /** The request id of the last answer; null until one came. */
    var requestId: String? = null
        private set

    /** The deepest the list was scrolled, as a share of the toolbar's collapse (0 to 1). */
    var maxScrollDepth: Float = 0f
        private set

    private var shimmering = false
    private var started = false

    fun applicationSettings(): ApplicationSettings = AppData.instance().settings()

    fun metricsManager(): MetricsManager = AppData.instance().metricsManager

    fun pabloExperiment(): PabloExperiment = PabloExperiment()

    /** The slideshow header shows only in the new design, where the header has pages to show. */
    fun isSlideshowEnabled(): Boolean = pabloExperiment().isEnabled() && slideshowComponent.currentHeader() != null

    fun setShimmering(shimmering: Boolean) {
        this.shimmering = shimmering
    }

    /** Shows the header and the notifications, then loads the content; asks for location when missing. */
    fun start() {
        if (started) {
            return
        }
        started = true
        homeView.showPersonalizedHeader(pabloExperiment().isEnabled())
        homeView.getHeaderView().createSearchBarViews().searchBar.setOnClickListener { headerCallbacks.onSearchBarClicked() }
        homeView.addComponent(notificationGroup)
        homeView.addComponent(notificationGroup.affinityGroup)
        homeView.logPageView()
        if (!PermissionUtils.hasPermission(activityLauncher.activity, PermissionGroup.LOCATION)) {
            homeView.requestPermission(PermissionGroup.LOCATION)
        }
        if (deeplinkData.businessId != null || deeplinkData.firstPathSegment != null) {
            homeView.showDeferredDeeplinkToast(deeplinkData.businessId)
        }
        load(false)
    }

    /** Loads the content again, for a pull, a new location or a changed header. */
    fun reload(viewState: HomeViewState, triggerLoggers: Boolean = false) {
        load(triggerLoggers)
    }

    override fun refreshLocation() {
        reload(HomeViewState.LOCATION_CHANGED)
    }

    private fun load(triggerLoggers: Boolean) {
        homeView.showLoading()
        subscriptionManager.addSubscription(
            io.reactivex.rxjava3.core.Single.create<List<NearbyRow>> { emitter ->
                val subscription = AppData.instance().dataRepository.getNearbyRows()
                    .subscribe({ rows -> emitter.onSuccess(rows) }, { error -> emitter.tryOnError(error) })
                emitter.setCancellable { subscription.unsubscribe() }
            },
            { rows -> onRows(rows, triggerLoggers) },
            { error -> onError(error) }
        )
    }

    private fun onRows(rows: List<NearbyRow>, triggerLoggers: Boolean) {
        homeView.onViewStateChanged(HomeViewState.LOADED, triggerLoggers)
        for (row in rows) {
            homeView.addComponent(NearbyRowComponent(row))
        }
        impressionTracker.reset()
    }

    private fun onError(error: Throwable) {
        homeView.onViewStateChanged(HomeViewState.ERROR, true)
        homeView.addComponent(ErrorPanelComponent(ErrorType.getTypeFromException(error)) { reload(HomeViewState.REFRESH, true) })
    }

    fun logDeferredDeeplinkToastAction(action: DeferredDeeplinkToastAction) {
        metricsManager().logIri(
            action.iri,
            mapOf("action" to action.value, "business_id" to deeplinkData.businessId, "path" to deeplinkData.firstPathSegment)
        )
    }

    /** The toolbar collapses as the list scrolls: the app bar's shadow follows, the depth is kept. */
    override fun invoke(state: HomeScrollingListener.ToolBarState, expansionFraction: Float) {
        if (expansionFraction > maxScrollDepth) {
            maxScrollDepth = expansionFraction
        }
        homeView.getHeaderView().setAppBarElevation(expansionFraction)
    }

    override fun onDestroy() {
        subscriptionManager.clear()
    }
}
