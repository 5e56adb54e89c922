/*
 * Turns events from the home screen's shortened header (the search bar and the category icons)
 * into analytics logs, educator impression and action logs, timing starts and navigation states.
 * The AutoMviPresenter base is given the event bus, and each private handler is marked with
 * @EventHandler and the event class it handles. Dependencies come from the Koin root scope and are
 * resolved lazily, on first use. Educator calls are wrapped in ErrorHandlingSingle with a
 * per-handler error consumer, subscribed on the background scheduler, and their disposables are
 * added to this presenter. Navigation is emitted with postState.
 */
package com.dalrolio.android.home.ui.model.header

import com.google.android.gms.common.util.Clock
import com.dalrolio.android.analytics.iris.TimingIri
import com.dalrolio.android.analytics.iris.ViewIri
import com.dalrolio.android.appdata.ApplicationSettings
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.config.AppConfig
import com.dalrolio.android.consumer.featurelib.inappeducation.educator.enums.EducatorAction
import com.dalrolio.android.consumer.featurelib.inappeducation.educator.enums.EducatorSpot
import org.koin.core.component.KoinComponent
import com.dalrolio.android.disposables.DisposableOwner.SubscriptionHelper
import com.dalrolio.android.educator.EducatorRepository
import com.dalrolio.android.educatormodel.EducatorProperty
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.home.bentocomponents.categoryicons.HomeCategoryIconsContract
import com.dalrolio.android.home.ui.model.HomePresenter
import com.dalrolio.android.home.ui.mvi.shortenedheader.ShortenedHeaderEvent
import com.dalrolio.android.home.ui.mvi.shortenedheader.ShortenedHeaderState
import com.dalrolio.android.homecomponents.HomeComponentsRepository
import com.dalrolio.android.homedata.HomeDataRepository
import com.dalrolio.android.homefeed.HomeFeedManager
import com.dalrolio.android.homemodel.HomeComposeCategoryIconsData
import com.dalrolio.android.homestate.HomeViewModel
import com.dalrolio.android.requestid.RequestIdStore
import com.dalrolio.android.rxoperators.ErrorHandlingSingle
import com.dalrolio.android.schedulers.SchedulerProvider
import com.dalrolio.android.searchbar.SearchBarLogger
import com.dalrolio.android.searchbar.SearchBarLogging
import com.dalrolio.android.timing.IriTimers
import com.dalrolio.android.metrics.AnalyticsTracker
import com.dalrolio.android.util.ResourceProvider

import org.json.JSONException
import org.json.JSONObject

class HomeHeaderPresenter(
    eventBusRx: EventBusRx,
    @JvmField val homePresenter: HomePresenter,
    @JvmField val appUtils: ResourceProvider?,
    @JvmField val searchBarLogger: SearchBarLogger,
) : AutoMviPresenter<ShortenedHeaderEvent, ShortenedHeaderState>(eventBusRx), KoinComponent {
    /**
     * Each lazy field below resolves its type from the Koin root scope on the first read of value,
     * with no qualifier or parameters. SYNCHRONIZED locking makes concurrent first reads resolve
     * only once.
     */
    @JvmField
    val configLazy: Lazy<AppConfig> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().scopeRegistry.rootScope.get<AppConfig>(null, AppConfig::class, null)
    }

    @JvmField
    val homeDataLazy: Lazy<HomeDataRepository> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().scopeRegistry.rootScope.get<HomeDataRepository>(null, HomeDataRepository::class, null)
    }

    @JvmField
    val educatorRepoLazy: Lazy<EducatorRepository> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().scopeRegistry.rootScope.get<EducatorRepository>(null, EducatorRepository::class, null)
    }

    @JvmField
    val appSettingsLazy: Lazy<ApplicationSettings> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().scopeRegistry.rootScope.get<ApplicationSettings>(null, ApplicationSettings::class, null)
    }

    @JvmField
    val clockLazy: Lazy<Clock> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().scopeRegistry.rootScope.get<Clock>(null, Clock::class, null)
    }

    @JvmField
    val homeComponentsLazy: Lazy<HomeComponentsRepository> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().scopeRegistry.rootScope.get<HomeComponentsRepository>(null, HomeComponentsRepository::class, null)
    }

    @JvmField
    val homeFeedLazy: Lazy<HomeFeedManager> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().scopeRegistry.rootScope.get<HomeFeedManager>(null, HomeFeedManager::class, null)
    }

    @JvmField
    val viewModelLazy: Lazy<HomeViewModel> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().scopeRegistry.rootScope.get<HomeViewModel>(null, HomeViewModel::class, null)
    }

    /**
     * Resolves the same HomeViewModel type as viewModelLazy, but through its own lazy holder.
     */
    @JvmField
    val headerStateLazy: Lazy<HomeViewModel> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().scopeRegistry.rootScope.get<HomeViewModel>(null, HomeViewModel::class, null)
    }

    @JvmField
    val analyticsTrackerLazy: Lazy<AnalyticsTracker> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().scopeRegistry.rootScope.get<AnalyticsTracker>(null, AnalyticsTracker::class, null)
    }

    /**
     * Holds the SchedulerProvider whose backgroundScheduler() runs every educator logging call in
     * this presenter.
     */
    @JvmField
    val irisLazy: Lazy<SchedulerProvider> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().scopeRegistry.rootScope.get<SchedulerProvider>(null, SchedulerProvider::class, null)
    }

    @EventHandler(eventClass = ShortenedHeaderEvent.HeaderLoaded::class)
    private fun headerLoaded() {
        // Logs the search box as viewed, tagged with the current RequestIdStore request id, each
        // time a HeaderLoaded event arrives.
        this.searchBarLogger.logComponentViewed("search_box", "search_box", RequestIdStore.requestId, "home.search_box", null, false, null)
    }

    @EventHandler(eventClass = ShortenedHeaderEvent.CategoriesLoaded::class)
    private fun onCategoriesLoaded(event: ShortenedHeaderEvent.CategoriesLoaded) {
        this.searchBarLogger.logComponentViewed("category_icons", "category_icons", RequestIdStore.requestId, "category_icons", null, false, null)
        // The cast throws ClassCastException if the event carries any other icons data type. When
        // refId is null, only the component view above is logged and no educator impression is
        // sent.
        val homeRefId: String? = (event.categoryIconsData as HomeComposeCategoryIconsData).refId
        if (homeRefId != null) {
            // The impression runs on the background scheduler. A failure goes to
            // OnCategoriesLoadedErrorHandler, and the disposable is registered with this
            // presenter.
            SubscriptionHelper.addDisposable(
                this,
                ErrorHandlingSingle(
                    this.educatorRepoLazy.value.logImpression(
                        "eight_pack_icons",
                        EducatorSpot.HOME_EIGHT_PACK,
                        "experience",
                        null,
                        homeRefId,
                        null
                    ),
                    OnCategoriesLoadedErrorHandler
                )
                    .subscribeOn(this.irisLazy.value.backgroundScheduler())
                    .subscribe()
            )
        }
    }

    @EventHandler(eventClass = ShortenedHeaderEvent.CategoryClicked::class)
    private fun onCategoryClicked(event: ShortenedHeaderEvent.CategoryClicked) {
        val alias = event.data.alias
        this.searchBarLogger.logComponentClicked("category_icons", "category_icons", null, RequestIdStore.requestId, alias, null, null)
        val data: HomeCategoryIconsContract.Data = event.data
        val educatorProperty: EducatorProperty? = data.educatorProperty
        // The CTA click is logged only when the icon has an educator property. It is logged before
        // the navigation choice, so it is sent even for the MoreCategories icon.
        if (educatorProperty != null) {
            SubscriptionHelper.addDisposable(
                this,
                ErrorHandlingSingle(
                    this.educatorRepoLazy.value.logAction(
                        EducatorAction.CTA_CLICKED,
                        educatorProperty.appSurface,
                        EducatorSpot.HOME_EIGHT_PACK,
                        educatorProperty.clientType,
                        educatorProperty.ctaId,
                        contentId = educatorProperty.contentId,
                    ),
                    OnCategoryClickedErrorHandler
                )
                    .subscribeOn(this.irisLazy.value.backgroundScheduler())
                    .subscribe()
            )
        }
        // The MoreCategories icon opens the full category list and returns early, so no search
        // timer is started.
        if ("MoreCategories" == data.alias) {
            this.postState(ShortenedHeaderState.OpenMoreCategories)
            return
        }
        val shortcutType: HomeCategoryIconsContract.Data.ShortcutType = data.shortcutType
        val term: String? = data.term
        // Every branch starts the HomeToSearchResultsFragment timer before posting its state, and
        // each passes the icon's term (possibly null) with ViewIri.Home. RESERVATION opens
        // reservation search, while PLATFORM_DELIVERY and every other type open plain search
        // results.
        when (shortcutType) {
            HomeCategoryIconsContract.Data.ShortcutType.RESERVATION -> {
                IriTimers.start(TimingIri.HomeToSearchResultsFragment)
                this.postState(ShortenedHeaderState.OpenReservationSearch(term, ViewIri.Home))
            }

            HomeCategoryIconsContract.Data.ShortcutType.PLATFORM_DELIVERY -> {
                IriTimers.start(TimingIri.HomeToSearchResultsFragment)
                this.postState(ShortenedHeaderState.OpenSearchResults(term, ViewIri.Home))
            }

            else -> {
                IriTimers.start(TimingIri.HomeToSearchResultsFragment)
                this.postState(ShortenedHeaderState.OpenSearchResults(term, ViewIri.Home))
            }
        }
    }

    /**
     * JSONObject(metadata) throws JSONException when metadata is not valid JSON object text.
     * Nothing here catches it, so it propagates out of the handler and no impression is logged.
     */
    @Throws(JSONException::class)
    @EventHandler(eventClass = ShortenedHeaderEvent.CategoryLoaded::class)
    private fun onCategoryLoaded(event: ShortenedHeaderEvent.CategoryLoaded) {
        val index: Int = event.position
        val data: HomeCategoryIconsContract.Data = event.data
        val alias = data.alias
        // Logs the icon as an item viewed at its position in the row, together with its alias.
        this.searchBarLogger.logItemViewed("category_icons", "category_icons", index, null, RequestIdStore.requestId, alias, null, null)
        val educatorProperty: EducatorProperty? = data.educatorProperty
        if (educatorProperty != null) {
            val requestId: String? = RequestIdStore.requestId
            val metadata: String? = educatorProperty.metadata
            // Adds the current request id to the educator's logging metadata.
            val loggingMetadata: String? = if (requestId != null) {
                val emptyJson = JSONObject()
                (if (metadata != null) JSONObject(metadata) else emptyJson).put("requestId", requestId).toString() ?: metadata
            } else {
                metadata
            }
            // Sends the impression with the icon's own surface, client type and refId, on the
            // background scheduler. A failure goes to OnCategoryLoadedErrorHandler.
            SubscriptionHelper.addDisposable(
                this,
                ErrorHandlingSingle(
                    this.educatorRepoLazy.value.logImpression(
                        educatorProperty.appSurface,
                        EducatorSpot.HOME_EIGHT_PACK,
                        educatorProperty.clientType,
                        loggingMetadata,
                        educatorProperty.refId,
                        null
                    ),
                    OnCategoryLoadedErrorHandler
                )
                    .subscribeOn(this.irisLazy.value.backgroundScheduler())
                    .subscribe()
            )
        }
    }

    @EventHandler(eventClass = ShortenedHeaderEvent.ContentRendered::class)
    private fun onContentRendered() {
        // Stores the clock's elapsedRealtime reading on the shared HomeViewModel as the moment the
        // header content was rendered.
        this.viewModel.setContentRenderedTime(this.clockLazy.value.elapsedRealtime())
    }

    @EventHandler(eventClass = ShortenedHeaderEvent.SearchBarClicked::class)
    private fun onSearchBarClicked() {
        // The overlay timer starts before the state is posted, so the measured interval includes
        // the navigation. The click is logged afterwards with the current request id.
        IriTimers.start(TimingIri.HomeToSearchOverlay)
        this.postState(ShortenedHeaderState.OpenSearchOverlay)
        SearchBarLogging.logSearchBarClicked(this.searchBarLogger, RequestIdStore.requestId)
    }

    /**
     * Reading this property resolves the HomeViewModel from viewModelLazy on first access.
     */
    val viewModel: HomeViewModel
        get() = this.viewModelLazy.value
}
