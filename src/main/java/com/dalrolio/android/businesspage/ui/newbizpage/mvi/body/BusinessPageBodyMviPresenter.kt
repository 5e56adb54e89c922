/*
 * Presenter for the business page body. It turns incoming body events into posted states through
 * its annotated handlers. It forwards component notifications, from the constructor's flowable and
 * from media-posted events, into the scope's ReplaySubject. It caches the business, view model and
 * component list, which outside code must assign before the handlers and view logging that read
 * them run. It tracks bottom-sheet state so that logBizPageView records a view only when the page
 * is actually visible. On create it posts the entry states and prefetches educators, on resume it
 * logs a view, and applyBizPageMode rebuilds the component list after the first mode is stored.
 */
package com.dalrolio.android.businesspage.ui.newbizpage.mvi.body

import androidx.lifecycle.Lifecycle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.analytics.iris.ViewIri
import com.dalrolio.android.appdata.ApplicationSettings
import com.dalrolio.android.appdata.bizpage.PhoneCallManager
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.bento.components.ComponentNotification
import com.dalrolio.android.bizpage.BizPageRepository
import com.dalrolio.android.bizpagecontracts.ViewIriParamsContributor
import com.dalrolio.android.bizpagedelegate.BizPageFragmentDelegate
import com.dalrolio.android.bizpagelifecycle.LifecycleHandler
import com.dalrolio.android.bizpagenav.NavigationComponent
import com.dalrolio.android.bizpageviewmodel.BizPageViewModel
import com.dalrolio.android.breadcrumbs.BreadcrumbLogger
import com.dalrolio.android.businesspage.cosmo.BizPageCosmoLibrary
import com.dalrolio.android.businesspage.ui.newbizpage.BizPageMode
import com.dalrolio.android.businesspage.ui.newbizpage.bizsummary.BizSummaryComponent
import com.dalrolio.android.businesspage.ui.newbizpage.reviews.ReviewsComponent
import com.dalrolio.android.businesspage.ui.newbizpage.topbusinessheader.TopBusinessHeaderComponent
import com.dalrolio.android.claims.BizClaimRepository
import com.dalrolio.android.componentcore.Component
import com.dalrolio.android.configuration.ConfigurationProvider
import com.dalrolio.android.consumer.featurelib.inappeducation.educator.enums.EducatorSpot
import com.dalrolio.android.cosmocore.ComponentKey
import com.dalrolio.android.educatorintents.buildEducatorModal
import com.dalrolio.android.educators.EducatorRepository
import com.dalrolio.android.events.EventHandler as HandlesEvent
import com.dalrolio.android.experiments.BltModalExperiment
import com.dalrolio.android.geo.Coordinates
import com.dalrolio.android.hours.BusinessHoursHelper
import com.dalrolio.android.lastlocation.LastKnownLocation
import com.dalrolio.android.locationbreadcrumbs.BizPageViewedBreadcrumb
import com.dalrolio.android.appdata.LocationService
import com.dalrolio.android.network.core.MetricsManager
import com.dalrolio.android.model.bizpage.enums.BizSource
import com.dalrolio.android.model.enums.VerifiedLicenseStatus
import com.dalrolio.android.serializable.YelpBusiness as Business
import com.dalrolio.android.querybreadcrumbs.LogQueryParamsBreadcrumb
import com.dalrolio.android.querylogging.QueryParamsLoggingConfig
import com.dalrolio.android.schedulers.SchedulerProvider
import com.dalrolio.android.sourcebreadcrumbs.SourceBreadcrumb
import com.dalrolio.android.tracking.TrackingContext
import com.dalrolio.android.util.ContextProvider
import com.dalrolio.android.util.YelpLog
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import java.util.ArrayList
import java.util.Date
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * This is the main Body Presenter for the BusinessPage. It handles interactions such as
 * the bottom sheet expand/contract, the components rendering.. etc
 */
class BusinessPageBodyMviPresenter(
        eventBusRx: EventBusRx,
        val bizPageScope: Scope,
        val lifecycle: Lifecycle?,
        val lifecycleHandler: LifecycleHandler,
        val appContext: ContextProvider?,
        val fragmentDelegate: BizPageFragmentDelegate?,
        val phoneCallManager: PhoneCallManager,
        incomingNotifications: Flowable<ComponentNotification>) :
        AutoMviPresenter<BusinessPageBodyEvent, BusinessPageBodyState>(eventBusRx), KoinComponent {

    // Lazily injected dependencies.
    private val schedulers by inject<SchedulerProvider>()
    private val applicationSettings by inject<ApplicationSettings>()
    /**
     * Supplies the last location used to compute distance_from_business and the nearby breadcrumb
     * in logBizPageView.
     */
    private val _locationService by inject<LocationService>()
    /**
     * BusinessHoursHelper; used only to compute is_open for the view log.
     */
    private val locationService by inject<BusinessHoursHelper>()
    private val bizPageBreadcrumbs by inject<BreadcrumbLogger>()
  /**
   * Receives the view log from logBizPageView and the wifi-prompt tap event.
   */
  private val analyticsTracker by inject<MetricsManager>()
  /**
   * When enabled, logBizPageView also logs a query-params breadcrumb.
   */
  private val configRepository by inject<QueryParamsLoggingConfig>()
    private val educatorRepository by inject<EducatorRepository>()
    private val claimRepository by inject<BizClaimRepository>()
    private val bltModalExperiment by inject<BltModalExperiment>()

    // Subjects
    private val componentNotificationSubject = bizPageScope.get<io.reactivex.rxjava3.subjects.ReplaySubject<ComponentNotification>>()

    /**
     * Looked up in the biz page scope by name; the init block keeps a subscription to it for the
     * presenter's lifetime.
     */
    val componentNotificationFlowable =
            bizPageScope.get<Flowable<ComponentNotification>>(named("BizPageComponentNotificationFlowable"))

    // Properties fetched from the biz page scope
    private val bizPageRepository = bizPageScope.get<BizPageRepository>()
    /**
     * TrackingContext passed as the first argument to sendView.
     */
    private val mediaRepository = bizPageScope.get<TrackingContext>()
    /**
     * Its current configuration is attached to every view log.
     */
    private val experimentRepository = bizPageScope.get<ConfigurationProvider>()

    /**
     * Each entry may add keys to the view log map; this class only iterates it, in list order.
     */
    val componentListeners = ArrayList<ViewIriParamsContributor>()

    //region Data
    //region Cached Data
   lateinit var business: Business
   /**
    * Read by the claim and view-log code; accessing it before assignment throws
    * UninitializedPropertyAccessException.
    */
   lateinit var viewModel: BizPageViewModel
    /**
     * Stays NOT_INITIALISED until the first applyBizPageMode call stores a mode.
     */
    var mode = BizPageMode.NOT_INITIALISED

    /**
     * When true, views are logged only while the sheet is expanded.
     */
    var bottomSheetEnabled = false
    /**
     * Starts collapsed and is overwritten by every BottomSheetNewState event, including states
     * that post nothing.
     */
    var bottomSheetState = BottomSheetBehavior.STATE_COLLAPSED
   /**
    * Its initialization is what logBizPageView checks before logging, and applyBizPageMode filters
    * it on every call after the first.
    */
   lateinit var bizPageComponentsAndIdentifiers: List<Pair<Component, ComponentKey<BizPageCosmoLibrary.BizPageComponentIdentifier>>>
    /**
     * Used for
     * scrolling to reviews
     **/
    var reviewsComponent: ReviewsComponent? = null
    //endregion Cached Data

    //endregion Data

    private val isLoggedIn: Boolean by lazy { get<Boolean>() }

    /**
     * Runs once, when the presenter is constructed, before any lifecycle callback.
     */
    init {
    // Touches the lazy isLoggedIn on the subscribe thread so the Koin lookup happens there; later
    // reads get the cached value.
    Completable.fromAction { isLoggedIn }
        .subscribeOn(schedulers.subscribeOnThread())
        .subscribe()

    // Keeps the scope flowable subscribed, with empty handlers, until autoDispose disposes it.
    autoDispose(componentNotificationFlowable
        .subscribeOn(schedulers.subscribeOnThread())
        .observeOn(schedulers.observeOnThread())
        .subscribe({ }, { }))

        // whenever we have a new component notification, inform all the Components via components subject
    autoDispose(incomingNotifications
        .subscribeOn(schedulers.subscribeOnThread())
        .observeOn(schedulers.observeOnThread())
        .subscribe({ notification -> componentNotificationSubject.onNext(notification) }, { }))
    }

    //region ActionHandlers
    /**
   * Fires when the body cosmo processes the Show BLT modal.
   * Present the BLT modal if the experiment and the settings allow it
   */
    @HandlesEvent(eventClass = BusinessPageBodyEvent.BltModal::class)
    private fun checkAndShowBltModal(event: BusinessPageBodyEvent.BltModal) {
    // All three checks must pass; if any one is false, nothing is posted.
    if (bltModalExperiment.isEnabled() && applicationSettings.isBltModalEnabled() && event.shouldShowModal) {
      // The modal is built for the BLT_BIZ_SAVE_SQ_MODAL spot using appContext.
      postState(BusinessPageBodyState.BltModal(buildEducatorModal(EducatorSpot.BLT_BIZ_SAVE_SQ_MODAL, appContext)))
    }
    }

    /**
   * Fires when a media item is submitted.
   */
    @HandlesEvent(eventClass = BusinessPageBodyEvent.MediaPosted::class)
    private fun notifyMediaPosted(event: BusinessPageBodyEvent.MediaPosted) {
    // A false wasPosted produces no notification.
    if (event.wasPosted) {
      val notification = ComponentNotification(ComponentNotification.ComponentNotificationType.MEDIA_POSTED)
      // Goes to the same subject the incoming notifications feed, so every subscribed component
      // sees it.
      componentNotificationSubject.onNext(notification)
    }
    }

    /**
     * occurs when the bottom sheet is changed.
     */
    @HandlesEvent(eventClass = BusinessPageBodyEvent.BottomSheetNewState::class)
    private fun onBottomSheetNewState(event: BusinessPageBodyEvent.BottomSheetNewState) {
        val state = event.newState
        // Stored before the when so that logBizPageView, called below, sees STATE_EXPANDED.
        bottomSheetState = state
        when (state) {
            BottomSheetBehavior.STATE_COLLAPSED,
            BottomSheetBehavior.STATE_DRAGGING -> {
                postState(BusinessPageBodyState.BottomSheetCollapsed)
            }
            BottomSheetBehavior.STATE_EXPANDED -> {
                postState(BusinessPageBodyState.BottomSheetExpanded)
                // Expanding counts as a page view when the bottom sheet gates logging.
                logBizPageView()
            }
        }
    }

    /**
     * Fires when the get page bottom nav tabs component has returned data
     */
    @HandlesEvent(eventClass = BusinessPageBodyEvent.NavTabsLoaded::class)
    private fun onNavTabsLoaded() {
        postState(BusinessPageBodyState.NavTabsLoaded)
    }

    /**
     * Fires when the page is perceived as loaded.
     */
    @HandlesEvent(eventClass = BusinessPageBodyEvent.PerceivedLoaded::class)
    private fun onPerceivedLoaded() {
        // Posted in this order; AfterPerceivedLoaded always follows PerceivedLoaded.
        postState(BusinessPageBodyState.PerceivedLoaded)
        postState(BusinessPageBodyState.AfterPerceivedLoaded)
    }

    /**
     * Handles actions to tell the activity to scroll to the reviews component.
     */
    @HandlesEvent(eventClass = BusinessPageBodyEvent.ScrollToReviews::class)
    private fun scrollToReviewsComponent() {
        // A business with zero reviews, or a mode that excluded the reviews component, makes this
        // a no-op.
        if (business.reviewCount > 0 && reviewsComponent != null) {
        postState(BusinessPageBodyState.ScrollToComponent(reviewsComponent!!))
        }
    }

    /**
     * set the var to determine if business page logging event requires a bottom sheet or not
     */
    @HandlesEvent(eventClass = BusinessPageBodyEvent.SetBottomSheetEnabled::class)
    private fun setBottomSheetEnabled(event: BusinessPageBodyEvent.SetBottomSheetEnabled) {
        // Only stored here; logBizPageView reads it on its next call.
        bottomSheetEnabled = event.enabled
    }

  /**
   * Fetches whether the business is claimable and posts the result.
  */
    @HandlesEvent(eventClass = BusinessPageBodyEvent.SetBusinessClaimable::class)
    private fun setBusinessClaimable() {
    // The locale's country code goes into the claim lookup together with the business id.
    val countryCode = applicationSettings.localeSettings().countryCode
    // Errors are passed to ErrorConsumer, which does nothing, so a failed lookup posts no state.
    autoDispose(claimRepository.getClaimInfo(business.id, countryCode)
        .subscribeOn(schedulers.subscribeOnThread())
        .observeOn(schedulers.observeOnThread())
        .subscribe({ claimInfo ->
          postState(BusinessPageBodyState.BusinessClaimable(business,
                claimInfo.isClaimable,
                viewModel.claimState,
                isLoggedIn))
          // Skipped when claimableInfo is null; otherwise its flag is brought in line with the
          // fetched result.
          viewModel.claimableInfo?.run {
            isClaimable = claimInfo.isClaimable
          }

            // The repository hears about a claimable business only when a claim state is also
            // present.
            if (claimInfo.isClaimable && viewModel.claimState != null) {
                bizPageRepository.onBusinessClaimable(business, viewModel.claimState!!)
            }
        }, ErrorConsumer))
    }

    @HandlesEvent(eventClass = BusinessPageBodyEvent.WifiPromptClicked::class)
    private fun wifiPromptClicked() {
        // The analytics event is sent before the state is posted.
        analyticsTracker.sendEvent(EventIri.BusinessWifiPromptTapped)
        postState(BusinessPageBodyState.WifiPromptClicked)
    }
    //endregion Handlers

    //region Implemetnations
    override fun onResume(owner: LifecycleOwner) {
        // Subject to the same guards as every other call, so a resume before the components are
        // set logs nothing.
        logBizPageView()
    }

  override fun onCreate(owner: LifecycleOwner) {
    // ScreenEntered is always posted before RefreshOnScreenEntered.
    postState(BusinessPageBodyState.ScreenEntered)
    postState(BusinessPageBodyState.RefreshOnScreenEntered)

    // Requests BIZ_MODAL educators near the last known location; results and errors are ignored.
    val educatorDisposable = educatorRepository.fetchEducators(EducatorSpot.BIZ_MODAL,
            Coordinates.fromLocation(LastKnownLocation.get()), null, applicationSettings.educatorSettings(), null)
        .subscribeOn(schedulers.subscribeOnThread())
        .observeOn(schedulers.observeOnThread())
        .subscribe( { }, { })
    // Tied to the presenter through autoDispose so the request is disposed along with the
    // presenter.
    autoDispose(educatorDisposable)
  }
    //endregion Implementations

    companion object {
        /**
         * Stores the first mode; on later calls re-adds every component that the mode does not exclude.
         */
        @JvmStatic
        fun applyBizPageMode(presenter: BusinessPageBodyMviPresenter, mode: BizPageMode) {
            // The first call only records the mode and posts nothing; later calls leave
            // presenter.mode unchanged.
            if (presenter.mode == BizPageMode.NOT_INITIALISED) {
                presenter.mode = mode
            } else {
                // set the components
                presenter.postState(BusinessPageBodyState.ClearComponents)
                // Reset so that it stays null when the mode excludes reviews.
                presenter.reviewsComponent = null
                // Example: components [header, reviews, map] with reviews' identifier in
                // excludedComponents gives [header, map]. Requires bizPageComponentsAndIdentifiers
                // to be assigned.
                val componentsWithoutExcludedOnes = presenter.bizPageComponentsAndIdentifiers
                        .filter { !mode.excludedComponents.contains(it.second.identifier) }
                val allComponents = componentsWithoutExcludedOnes.map { it.first }
                allComponents.forEach {
                    when (it) {
                        is NavigationComponent -> {
                            // The navigation component gets the whole filtered list, itself
                            // included, and is posted with its own state type.
                            it.setComponents(allComponents)
                            presenter.postState(BusinessPageBodyState.AddNavigationComponent(it))
                        }
                        is TopBusinessHeaderComponent -> {
                            // Links to the first ReviewsComponent in the filtered list; if none
                            // survives, the header's earlier link is left as it was.
                            val reviews = allComponents.firstOrNull{it is ReviewsComponent}
                            if (reviews != null) {
                                it.reviewsComponent = reviews
                            }
                            presenter.postState(BusinessPageBodyState.AddComponent(it))
                        }
                        is ReviewsComponent -> {
                            // Recorded for scrollToReviewsComponent.
                            presenter.reviewsComponent = it
                            presenter.postState(BusinessPageBodyState.AddComponent(it))
                        }
                        is BizSummaryComponent -> {
                            // Same linking rule as the header: only set when a reviews component
                            // is present.
                            val reviews = allComponents.firstOrNull{it is ReviewsComponent}
                            if (reviews != null) {
                                it.reviewsComponent = reviews
                            }
                            presenter.postState(BusinessPageBodyState.AddComponent(it))
                        }
                        else -> presenter.postState(BusinessPageBodyState.AddComponent(it))
                    }
                }

                // Posted once, after every component has been added in list order.
                presenter.postState(BusinessPageBodyState.ComponentsUpdated)
            }
        }
    }

    /**
     * This logs the bizpage view with data in the viewIri call. Should be called whenever user "sees" bizpage
     */
    fun logBizPageView() {
        // Returns until the component list is assigned; with the bottom sheet enabled it also
        // returns unless the sheet is expanded.
        if (!::bizPageComponentsAndIdentifiers.isInitialized) {
            // Not ready yet
            return
        } else if (bottomSheetEnabled) {
            // If bottomsheet is enabled we only want to log if the sheet is expanded
            if (bottomSheetState == BottomSheetBehavior.STATE_EXPANDED) {
                // Good to go!
            } else {
                // Bottomsheet is enabled but we're not expanded, bail out
                return
            }
        }

        val d = Date()
        // Open status is computed for the current time.
        val isOpen = locationService.isOpen(business, appContext, d)

        // Insertion order is kept: id, source, is_open and saw_verified_license come first, then
        // the optional keys below. A null bizSource is reported as Other.
        val viewIriData = linkedMapOf<String, Any>(
                "id" to business.id,
                "source" to (viewModel.bizSource ?: BizSource.Other.toString()),
                "is_open" to isOpen,
                "saw_verified_license" to (business.verifiedLicenseStatus == VerifiedLicenseStatus.VERIFIED)
                )

        /**
         * Reset the BizSource in the ViewModel so it is reported only once in iris.
         */
        viewModel.bizSource = BizSource.Other.toString()

        /**
         * Location data is only added when the distance to the business is known.
         */
        val distance = business.distanceTo(_locationService.lastLocation())
        // A NaN distance means it could not be computed, so no distance key or breadcrumb is
        // added.
        if (!distance.isNaN()) {
            // Example: a distance of 0.05 becomes 50, which passes the 100 check below; 0.2
            // becomes 200 and only sets the map entry.
            val fDistance = distance * 1000
            viewIriData["distance_from_business"] = fDistance
            if (fDistance <= 100) {
                /**
                 * Log distance diff from business (determined from locService) in a breadcrumb
                 */
                val location = _locationService.lastLocation()
                // A null last location skips the breadcrumb even though a distance was computed.
                location?.let {
                    // Add bread crumbs
                    bizPageBreadcrumbs.log(BizPageViewedBreadcrumb(business.id, fDistance.toFloat(), it.accuracy, isOpen))
                }
            }
        }

        val searchRequestId = viewModel.searchRequestId
        // The key is added only when the view model holds a search request id.
        if (searchRequestId != null) {
            viewIriData["search_request_id"] = searchRequestId
        }

        // Contributors run after the presenter's own keys, so they can see every entry added
        // above.
        componentListeners.forEach { it.addViewIriParams(viewIriData, business) }

        // Sent with the business's requestId and the current configuration.
        analyticsTracker.sendView(mediaRepository, ViewIri.Business,
                business.requestId, viewIriData, experimentRepository.currentConfiguration())
        YelpLog.remoteBreadcrumb("BizPageBodyMviPresenter for id: " + business.id)

        // Logged on every view, even when searchRequestId is null.
        bizPageBreadcrumbs.log(
                SourceBreadcrumb(
                business.id,
                viewModel.searchRequestId
            )
        )
        // The query-params breadcrumb depends only on this config flag.
        if (configRepository.isEnabled()) {
          bizPageBreadcrumbs.log(LogQueryParamsBreadcrumb(business.id))
        }
    }
}
