/*
 * Hosts the home screen as the view side of an MVP pair: it inflates one of two layouts, binds its
 * views in onViewCreated, then builds a HomePresenter that gets this fragment as its view and
 * header view. The fragment answers the presenter's calls by showing alerts, snackbars, modals and
 * bottom sheets, by launching activities, and by filling one RecyclerView component controller.
 * showLoading fills that controller with placeholders, and trimBentoItems cuts it back to its
 * first two entries. A PageTimer started in onCreate is marked through onCreateView, onViewCreated
 * and onActivityCreated, and finished in the last of these. Local broadcast receivers feed review,
 * reminder, header and affinity events back to the presenter, and the first window insets size the
 * search bar placeholder.
 */
package com.dalrolio.android.home.ui

import android.app.Activity
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.os.Process
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.dalrolio.android.R
import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.analytics.iris.IriSource
import com.dalrolio.android.analytics.iris.TimingIri
import com.dalrolio.android.analytics.iris.ViewIri
import com.dalrolio.android.analytics.iris.Iri
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.appdata.AppData as AppDataBase
import com.dalrolio.android.appdata.PermissionGroup
import com.dalrolio.android.appdata.analytics.GeoIpLoggingIRI
import com.dalrolio.android.bento.components.ComponentNotification
import com.dalrolio.android.bento.components.carousel.GenericCarouselImageFormat
import com.dalrolio.android.bento.components.carousel.GenericCarouselItemSize
import com.dalrolio.android.bento.components.experimental.generic.carousel.v2appmodel.ContentItemV2AppModel
import com.dalrolio.android.bento.components.surveyquestions.posthire.HireFollowupQuestion
import com.dalrolio.android.bento.core.ComponentController as RecyclerViewComponentController
import com.dalrolio.android.bottommodal.BottomModalFragment
import com.dalrolio.android.carousel.CarouselHeaderViewModel
import com.dalrolio.android.carousel.FloatingActionButtonClickListener
import com.dalrolio.android.carouselcomponent.CarouselComponent
import com.dalrolio.android.carouselcomponent.CarouselViewModel
import com.dalrolio.android.carouselitems.CarouselItems
import com.dalrolio.android.bento.core.Component
import com.dalrolio.android.cookbook.CookbookAlert
import com.dalrolio.android.cookbook.CookbookModal
import com.dalrolio.android.cookbook.CookbookTextView
import com.dalrolio.android.cookbook.tooltip.CookbookTooltip
import com.dalrolio.android.dialogactions.DismissDialogAction
import com.dalrolio.android.educationalmodal.EducationalModal
import com.dalrolio.android.errorlogging.ErrorLoggable
import com.dalrolio.android.errorlogging.ErrorLoggerScreenHolder
import com.dalrolio.android.experiments.PabloExperiment
import com.dalrolio.android.extensions.koinOf
import org.koin.core.parameter.parametersOf
import com.dalrolio.android.fragments.PreviewModalHelper
import com.dalrolio.android.mvp.YelpMvpFragment
import com.dalrolio.android.geoip.GeoIpParamsProvider
import com.dalrolio.android.hirefollowup.HireFollowupBottomSheet
import com.dalrolio.android.hirefollowup.HireQuestionComponent
import com.dalrolio.android.hirefollowup.HireQuestionViewModel
import com.dalrolio.android.hirefollowup.ThankYouComponent
import com.dalrolio.android.hirefollowup.ThankYouRouter
import com.dalrolio.android.home.analytics.DeferredDeeplinkToastAction
import com.dalrolio.android.home.headercomponents.SlideshowHeaderView
import com.dalrolio.android.homeheader.ContextualHeaderViews
import com.dalrolio.android.homeheader.HeaderView
import com.dalrolio.android.homeheader.HomeHeaderSlideshowComponent
import com.dalrolio.android.homeheader.SearchBarViews
import com.dalrolio.android.homeheader.SlideshowComponent
import com.dalrolio.android.homeheader.SlideshowHeaderConfig
import com.dalrolio.android.homepage.DeferredDeeplinkData
import com.dalrolio.android.homepage.HeaderCallbacks
import com.dalrolio.android.homepage.HomePresenter
import com.dalrolio.android.homepage.HomeRefreshListener
import com.dalrolio.android.homepage.HomeView
import com.dalrolio.android.homepage.LoadingRefreshListener
import com.dalrolio.android.homepage.LocationRationaleNegativeListener
import com.dalrolio.android.homepage.LocationRationalePositiveListener
import com.dalrolio.android.homepage.LocationRefresher
import com.dalrolio.android.homepage.SubscriptionManagerParameters
import com.dalrolio.android.homestate.HomeViewState
import com.dalrolio.android.navigation.IntentFetcher
import com.dalrolio.android.lifecycle.LifecycleSubscriptionManager
import com.dalrolio.android.location.LocationProvidersCallback
import com.dalrolio.android.measurement.MeasurementType
import com.dalrolio.android.network.core.MetricsManager
import com.dalrolio.android.modalcontent.ModalDimensions
import com.dalrolio.android.modalcontent.ModalImage
import com.dalrolio.android.model.network.Collection
import com.dalrolio.android.model.search.network.v1.GenericCarouselNetworkModel
import com.dalrolio.android.model.enums.ReviewState
import com.dalrolio.android.offers.OfferViewModel
import com.dalrolio.android.offersheet.OfferBottomSheet
import com.dalrolio.android.perfmetrics.PerformanceMetrics
import com.dalrolio.android.appdata.PermissionUtils as PermissionChecker
import com.dalrolio.android.pushprompt.PushPromptConfigLoader
import com.dalrolio.android.pushprompt.PushPromptConfigObserver
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.ViewCompat
import com.dalrolio.android.reviews.ReviewModel
import com.dalrolio.android.routing.SearchBarTracking
import com.dalrolio.android.screens.NamedScreen
import com.dalrolio.android.screens.ScreenName
import com.dalrolio.android.search.ui.ActivitySearchList
import com.dalrolio.android.search.ui.ActivitySearchOverlay
import com.dalrolio.android.ui.util.SuggestionType
import com.dalrolio.android.homepage.HomeKoinModule
import com.dalrolio.android.ui.activities.profile.ProfileIntents
import com.dalrolio.android.ui.activities.collections.details.CollectionDetailsIntents
import com.dalrolio.android.shimmer.LoadingHeaderComponent
import com.dalrolio.android.cookbook.CookbookSnackbars
import com.dalrolio.android.subscriptions.SubscriptionManager
import com.dalrolio.android.support.YelpActivity
import com.dalrolio.android.timing.PageTimer
import com.dalrolio.android.timing.ProcessTracker
import com.dalrolio.android.tooltips.TooltipQueue
import com.dalrolio.android.tracking.ImpressionTracker
import com.dalrolio.android.transitions.FragmentTransitionAnimations
import com.dalrolio.android.ui.activities.reservations.waitlistsurvey.ActivityWaitlistSurveyBottomSheet
import com.dalrolio.android.util.ResourceProvider
import com.dalrolio.android.util.errorlogger.parameters.ErrorLoggerScreen
import com.dalrolio.android.utils.ObjectDirtyEvent
import org.koin.core.component.KoinComponent
import com.dalrolio.android.viewtracking.ViewImpressionTracker
import com.dalrolio.android.viewtracking.ViewTrackerDelegate
import com.dalrolio.android.viewtracking.ViewTrackingOwner
import java.util.Objects
import kotlin.LazyThreadSafetyMode

/**
 * Most view fields are lateinit and are assigned in onViewCreated. The HomeView and HeaderView
 * methods below read them, so those methods must not run before that method has bound the views
 * and built the presenter.
 */
class HomeScreenFragment : YelpMvpFragment(), HomeView, HeaderView, KoinComponent, NamedScreen, ErrorLoggable,
    ViewTrackingOwner {
    /**
     * Resolved from Koin on first read without locking (LazyThreadSafetyMode.NONE). The earliest
     * read is in onCreateView, after onCreate has loaded HomeKoinModule. It picks the inflated
     * layout, the placeholder height formula and the insets path.
     */
    val pabloExperiment: PabloExperiment by lazy(LazyThreadSafetyMode.NONE) {
        koinOf(this).get<Any>(PabloExperiment::class, null, null) as PabloExperiment
    }

    val appComponent: IntentFetcher by lazy(LazyThreadSafetyMode.NONE) {
        koinOf(this).get<Any>(IntentFetcher::class, null, null) as IntentFetcher
    }

    /**
     * Supplies the base parameter map that onViewStateChanged adds its action and source keys to
     * before sending the geo-IP log event.
     */
    val analyticsProvider: GeoIpParamsProvider by lazy(LazyThreadSafetyMode.NONE) {
        koinOf(this).get<Any>(GeoIpParamsProvider::class, null, null) as GeoIpParamsProvider
    }

    /**
     * Returned as is by isAnimationEnabled.
     */
    var shouldAnimate: Boolean = true

    lateinit var appBar: AppBarLayout

    lateinit var collapsingToolbar: CollapsingToolbarLayout

    lateinit var pageCreationTimer: PageTimer

    lateinit var placeholderToolbar: HomeToolbar

    lateinit var searchBar: ConstraintLayout

    lateinit var searchBarGhost: CookbookTextView

    lateinit var homeBentoRecyclerView: RecyclerView

    lateinit var homeBentoController: RecyclerViewComponentController

    lateinit var swipeRefreshLayout: SwipeRefreshLayout

    lateinit var homeHeaderSlideshowViewPager: SlideshowHeaderView

    lateinit var homeHeaderLayout: ConstraintLayout

    lateinit var floatingActionButton: ExtendedFloatingActionButton

    lateinit var presenter: HomePresenter

    /**
     * Holds the Behavior that onViewCreated installs on the app bar. It stays null if the app
     * bar's layout params are not CoordinatorLayout params, and setToolbarDragEnabled then does
     * nothing.
     */
    var appBarBehavior: AppBarLayout.Behavior? = null

    /**
     * Starts from the platform status_bar_height dimension in onViewCreated. When the experiment
     * is on, applyWindowInsets overwrites it with the real top inset. updatePlaceholderHeight adds
     * it unless content draws behind the status bar.
     */
    var statusBarHeight: Int = 0

    /**
     * Full app bar elevation in pixels; setAppBarElevation scales it by the scroll fraction.
     */
    var appBarElevation: Int = 0
    /**
     * Disposing it dismisses the saving-preferences dialog. showSavingPreferencesDialog sets it
     * and dismissSavingPreferencesDialog clears it.
     */
    var pendingDisposable: io.reactivex.rxjava3.disposables.Disposable? = null

    /**
     * The screen name, error logger screen and view tracker are fixed for this screen and are
     * returned by the getters below.
     */
    val logger = ScreenName("HomeScreenFragment")
    val errorLoggerHelper = ErrorLoggerScreenHolder(ErrorLoggerScreen.HOME)
    val viewTracker = ViewTrackerDelegate("Home")

    override fun getErrorLoggerScreen(): ErrorLoggerScreen {
        return errorLoggerHelper.screen
    }

    override fun getScreenName(): String {
        return logger.value
    }

    /**
     * Bridges the activity's location-provider request back to the presenter. The provider result
     * is ignored; only refreshLocationRequest acts, by asking for a fresh location.
     */
    class LocationPermissionCallback(val locationRefresher: LocationRefresher) : LocationProvidersCallback {
        override fun onProvidersResult(enabled: Boolean) {}

        override fun refreshLocationRequest() {
            locationRefresher.refreshLocation()
        }
    }

    override fun getIri(): Iri {
        return ViewIri.ContextualHome
    }

    override fun getViewTracker(): ViewImpressionTracker {
        return viewTracker.tracker
    }

    override fun trackView(view: View, measurementType: MeasurementType, businessId: String?) {
        viewTracker.trackView(view, measurementType, businessId)
    }

    override fun getHeaderView(): HeaderView {
        return this
    }

    /**
     * Appends to the end of the controller's list, after any header and placeholders already
     * there.
     */
    override fun addComponent(component: Component) {
        homeBentoController.addComponent(component)
    }

    override fun getToolbarOffset(resources: Resources): Int {
        return 0
    }

    override fun requestPermission(permissionGroup: PermissionGroup) {
        PermissionChecker.requestPermission(this, permissionGroup)
    }

    override fun showDialogFragment(dialog: androidx.fragment.app.DialogFragment) {
        dialog.show(parentFragmentManager, null)
    }

    /**
     * Tracks the whole list view as one element, with no business id.
     */
    override fun trackRecyclerView(measurementType: MeasurementType) {
        trackView(homeBentoRecyclerView, measurementType, null)
    }

    /**
     * Exactly one of the two headers is visible: the slideshow pager when personalized headers are
     * on, and the static contextual header otherwise. In the static case the search bar is also
     * raised above its siblings in z-order so the header can't cover it.
     */
    override fun showPersonalizedHeader(isPersonalizedHeadersEnabled: Boolean) {
        if (isPersonalizedHeadersEnabled) {
            homeHeaderLayout.setVisibility(View.GONE)
            homeHeaderSlideshowViewPager.setVisibility(View.VISIBLE)
        } else {
            homeHeaderLayout.setVisibility(View.VISIBLE)
            homeHeaderSlideshowViewPager.setVisibility(View.GONE)
            searchBar.bringToFront()
        }
    }

    /**
     * Broadcasts a dirty event with id 0 for the badge on every call, and a second event for the
     * tooltip only when showTooltip is true.
     */
    override fun showMoreTabBadge(showTooltip: Boolean) {
        ObjectDirtyEvent(0, "com.dalrolio.android.display.more.tab.badge").broadcast(context)
        if (showTooltip) {
            ObjectDirtyEvent(0, "com.dalrolio.android.display.more.tab.tooltip").broadcast(context)
        }
    }

    /**
     * Makes the button visible and sends its clicks to a FloatingActionButtonClickListener that
     * holds this fragment.
     */
    override fun showFloatingActionButton(shouldShowToolTips: Boolean) {
        floatingActionButton.setVisibility(View.VISIBLE)
        val tooltipQueue = TooltipQueue()
        val fragmentActivity = requireActivity()
        if (floatingActionButton.getVisibility() == View.VISIBLE && shouldShowToolTips) {
            val cookbookTooltip = CookbookTooltip(fragmentActivity)
            cookbookTooltip.text = requireContext().getText(R.string.my_move_tooltip_message)
            cookbookTooltip.anchor = floatingActionButton
            cookbookTooltip.movementMethod = LinkMovementMethod()
            cookbookTooltip.setTooltipLocation(CookbookTooltip.TooltipLocation.TOP)
            cookbookTooltip.hasDismissButton = true
            cookbookTooltip.dismissOnTouchOutside = false
            tooltipQueue.add(cookbookTooltip)
        }
        floatingActionButton.setOnClickListener(FloatingActionButtonClickListener(this, 10))
    }

    /**
     * The isInitialized guard lets this run before onViewCreated has built the presenter. In that
     * case the modal is still dismissed, but the repository's shown flag isn't reset.
     */
    override fun dismissAffinitiesPreviewModal(context: Context) {
        PreviewModalHelper.dismiss(this, context)
        if (::presenter.isInitialized) {
            presenter.affinitiesRepository.setPreviewModalShown(false)
        }
    }

    /**
     * Runs the steps that the view state's flags ask for. With triggerLoggers set, it logs a
     * geo-IP event (action error, source home) and resets impression tracking. stopsShimmer turns
     * the shimmer off. resetsComponents ends the pull-to-refresh spinner, rebinds the refresh
     * listener and trims the list back to its first two components.
     */
    override fun onViewStateChanged(viewState: HomeViewState, triggerLoggers: Boolean) {
        if (triggerLoggers) {
            val map = analyticsProvider.buildParams()
            map.put("action", "error")
            map.put("source", "home")
            AppData.sendEvent(GeoIpLoggingIRI.GeoIPLog, map)
        }
        if (triggerLoggers) {
            viewTracker.tracker.reset()
        }
        if (viewState.stopsShimmer) {
            presenter.setShimmering(false)
        }
        if (viewState.resetsComponents) {
            swipeRefreshLayout.isRefreshing = false
            // Replaces the LoadingRefreshListener that showLoading installs, and carries this
            // state's triggerLoggers flag into the next pull.
            swipeRefreshLayout.setOnRefreshListener(HomeRefreshListener(this, triggerLoggers))
            trimBentoItems(homeBentoController)
        }
    }

    /**
     * Does nothing once the fragment is detached and has no context.
     */
    override fun openUserProfile(userId: String?) {
        val context = context
        if (context != null) {
            startActivity(ProfileIntents.createIntent(context, userId))
        }
    }

    /**
     * Builds a snackbar from an info alert. Its button logs the click and starts the Intent stored
     * in the fragment arguments under extra.deferred_deeplink.intent; dismissing it logs DISMISSED
     * instead.
     */
    override fun showDeferredDeeplinkToast(businessName: String?) {
        val decorView = requireActivity().window.decorView
        val cookbookAlert = CookbookAlert(requireContext())
        cookbookAlert.applyStyle(R.style.Cookbook_Alert_Priority_Medium_Info)
        // With a business name the title string formats the name in; without one, a separate
        // string that needs no argument is used.
        if (businessName != null) {
            cookbookAlert.setTitleText(
                cookbookAlert.resources
                    .getString(R.string.deferred_deeplink_dwell_toast_title_with_business_name, businessName)
            )
        } else {
            cookbookAlert.setTitleText(
                cookbookAlert.resources
                    .getString(R.string.deferred_deeplink_dwell_toast_title_without_business_name)
            )
        }
        cookbookAlert.setButtonText(
            cookbookAlert.resources
                .getString(R.string.deferred_deeplink_dwell_toast_take_me_there)
        )
        cookbookAlert.setButtonClickListener {
            presenter.logDeferredDeeplinkToastAction(DeferredDeeplinkToastAction.CLICKED_PRIMARY_BUTTON)
            startActivity(arguments?.get("extra.deferred_deeplink.intent") as Intent)
        }
        val snackbar = CookbookSnackbars.fromAlert(decorView, cookbookAlert, 10000L)
        snackbar.onDismiss = {
            presenter.logDeferredDeeplinkToastAction(DeferredDeeplinkToastAction.DISMISSED)
        }
        snackbar.show()
    }

    /**
     * Uses the activity's fragment manager rather than this fragment's, and does nothing when
     * detached.
     */
    override fun showOfferSheet(offer: OfferViewModel) {
        val activity = activity
        if (activity != null) {
            OfferBottomSheet.show(
                this,
                activity.supportFragmentManager,
                offer
            )
        }
    }

    /**
     * Logs the search bar click first, then opens the search overlay with an empty suggestion
     * list, empty strings for both text arguments and HomeSearchBar as the source.
     */
    override fun openSearchSuggest() {
        SearchBarTracking.onSearchBarClicked()
        startActivity(
            ActivitySearchOverlay.createIntent(requireContext(), emptyList(), "", "", SuggestionType.SEARCH, IriSource.HomeSearchBar)
        )
    }

    /**
     * Loads the Koin module before anything resolves the lazy dependencies above. The page timer
     * starts here, so the marks made in the later lifecycle steps measure from fragment creation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        HomeKoinModule.load()
        pageCreationTimer = PageTimer(TimingIri.HomeStartup)
        pageCreationTimer.start()
    }

    /**
     * The alert's button opens the collection's details through the presenter's activity launcher,
     * with the launcher's own activity as the Intent's context.
     */
    override fun showAddedToCollection(collection: Collection) {
        val cookbookAlert = CookbookAlert(requireContext())
        cookbookAlert.setTitleText(
            getString(R.string.added_to_collection, collection.name)
        )
        cookbookAlert.applyStyle(R.style.Cookbook_Alert_Priority_Medium_Info)
        cookbookAlert.setButtonText(getString(R.string.view))
        cookbookAlert.setButtonClickListener {
            val presenter = presenter
            val activityLauncher = presenter.activityLauncher
            val activity = presenter.activityLauncher.activity
            activityLauncher.startActivity(CollectionDetailsIntents.create(activity, collection))
        }
        CookbookSnackbars.fromAlert(
            requireActivity().window.decorView,
            cookbookAlert,
            3000L
        )
            .show()
    }

    override fun showRemovedFromCollection(collection: Collection) {
        CookbookSnackbars
            .fromText(
                requireActivity().window.decorView,
                getString(R.string.remove_bookmark_from_collection, collection.name)
            )
            .show()
    }

    /**
     * 0 is Toast.LENGTH_SHORT.
     */
    override fun showPostUnavailableToast() {
        Toast.makeText(
            requireActivity(),
            R.string.this_post_is_no_longer_available,
            0
        )
            .show()
    }

    /**
     * Both layouts must contain every view id that onViewCreated looks up, because each lookup
     * there is cast to a non-null type and fails if the view is missing.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // These two marks bracket only the inflation step.
        pageCreationTimer.markCreateViewStart()
        val view: View = inflater.inflate(
            if (pabloExperiment.isEnabled()) R.layout.pablo_home_fragment else R.layout.home_fragment,
            container,
            false
        )
        pageCreationTimer.markCreateViewEnd()
        return view
    }

    /**
     * Tells a fresh process from a re-created fragment by comparing the stored pid with the
     * current one. A stored 0 or a different pid counts as new: the current pid is recorded and
     * the app-launch timer is closed. E.g. on first launch lastPid is 0, so the launch metric is
     * finished; a later home fragment in the same process finds lastPid equal to myPid and skips
     * it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val lastPid = ProcessTracker.lastPid
        val isNewProcess: Boolean
        if (lastPid != 0 && lastPid == Process.myPid()) {
            isNewProcess = false
        } else {
            ProcessTracker.lastPid = Process.myPid()
            isNewProcess = true
        }
        if (isNewProcess) {
            val metrics = koinOf(this).get<Any>(PerformanceMetrics::class, null, null) as PerformanceMetrics
            val appLaunchMetric = PerformanceMetrics.APP_LAUNCH
            val appStartTime = AppData.instance().appStartTime
            // Backdates the launch timer to the app's recorded start time, so finishing it
            // measures from app start to this point.
            metrics.timer(appLaunchMetric).startTime = appStartTime
            (koinOf(this).get<Any>(PerformanceMetrics::class, null, null) as PerformanceMetrics).finish(appLaunchMetric)
        }
        // Whatever the process state, this closes the page timer and stops the
        // home-activity-created timer. This is the last lifecycle step the timer records.
        pageCreationTimer.markActivityCreated()
        pageCreationTimer.finish()
        val metrics = koinOf(this).get<Any>(PerformanceMetrics::class, null, null) as PerformanceMetrics
        metrics.timer(PerformanceMetrics.HOME_ACTIVITY_CREATED).stop()
    }

    /**
     * Acts on three request codes. 1068 with RESULT_OK reloads for a location change. 1126 with
     * result code 8000 shows a draft-saved snackbar. 1117 with RESULT_OK opens search results from
     * the returned data. Any other combination is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1068 && resultCode == Activity.RESULT_OK) {
            presenter.reload(HomeViewState.LOCATION_CHANGED)
        } else if (requestCode == 1126) {
            if (resultCode == 8000) {
                val decorView = requireActivity().window.decorView
                val cookbookAlert = CookbookAlert(requireContext())
                cookbookAlert.setPriorityStyle(R.style.Cookbook_Alert_Priority_Medium_Success)
                cookbookAlert.setTitleText(
                    cookbookAlert.resources.getString(R.string.your_review_was_saved_as_a_draft)
                )
                CookbookSnackbars.fromAlert(decorView, cookbookAlert, 3000L).show()
            }
        } else {
            val presenter = presenter
            if (requestCode == 1117 && resultCode == Activity.RESULT_OK) {
                // Goes through the presenter's homeView to open the results with all extras of the
                // returned Intent.
                presenter.homeView.openSearchResults(data!!)
            }
        }
    }

    /**
     * Only request code 250 is read. If the mapped results include the location group, a grant
     * refreshes the location and a denial falls back to the search suggest screen. Results without
     * that group change nothing.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val presenter = presenter
        if (250 == requestCode) {
            val results = PermissionChecker.mapResults(permissions, grantResults)
            val group = PermissionGroup.LOCATION
            if (results.containsKey(group)) {
                if (results[group] == true) {
                    presenter.refreshLocation()
                } else {
                    presenter.homeView.openSearchSuggest()
                }
            }
        }
    }

    /**
     * Marks the search tab button as selected unless the more tab is showing; this applies only
     * when the host is a YelpActivity. It then shows the push prompt.
     */
    override fun onResume() {
        super.onResume()
        if (!yelpActivity.isMoreTabDisplayed()) {
            val activity = activity as? YelpActivity
            if (activity != null) {
                activity.setSearchHotButtonSelected(true)
            }
        }
        val presenter = presenter
        val activity = yelpActivity
        val pushPromptManager = presenter.pushPromptManager
        val subscriptionManager = presenter.subscriptionManager
        // A cached config shows the prompt at once. Otherwise the config is loaded through a
        // Single, which the presenter's subscription manager subscribes, and its observer shows
        // the prompt when the load completes.
        if (pushPromptManager.cachedConfig != null) {
            pushPromptManager.show(activity, subscriptionManager)
        } else {
            subscriptionManager.subscribe(
                io.reactivex.rxjava3.core.Single.fromCallable(PushPromptConfigLoader(activity)),
                PushPromptConfigObserver(pushPromptManager, activity, subscriptionManager)
            )
        }
    }

    /**
     * Logs the deepest scroll depth the presenter recorded, together with its request id, each
     * time the fragment stops.
     */
    override fun onStop() {
        super.onStop()
        val presenter = presenter
        presenter.metricsManager().log(
            EventIri.HomeMaxScrollDepth,
            null,
            mapOf(
                "request_id" to presenter.requestId,
                "scroll_depth" to presenter.maxScrollDepth
            )
        )
    }

    /**
     * Binds every view field first, then builds and starts the presenter, then registers receivers
     * and listeners. The timer marks record the end of each stage. The receivers and scroll
     * listener reference the presenter, so they are set up only after it exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = findViewById(R.id.home_recycler_view) as RecyclerView
        this.homeBentoRecyclerView = recyclerView
        this.homeBentoController = RecyclerViewComponentController(recyclerView)
        this.swipeRefreshLayout = findViewById(R.id.home_screen_swipe_to_refresh_layout) as SwipeRefreshLayout
        // Places the spinner's start one full pull-down height above the top and its end at half
        // that height. E.g. a 64px dimension gives a start of -64 and an end of 32.
        swipeRefreshLayout.setProgressViewOffset(
            false,
            -resources.getDimensionPixelSize(R.dimen.default_pull_down_height),
            resources.getDimensionPixelSize(R.dimen.default_pull_down_height) / 2
        )
        this.homeHeaderLayout = findViewById(R.id.home_contextual_header) as ConstraintLayout
        this.homeHeaderSlideshowViewPager = findViewById(R.id.contextual_header_pager) as SlideshowHeaderView
        this.appBar = findViewById(R.id.appbar) as AppBarLayout
        // Reading this dimension needs the Android implementation, so resourceProvider is cast to
        // it; any other implementation would fail this cast.
        this.appBarElevation = (resourceProvider as ResourceProvider.AndroidImpl)
            .getDimensionPixelSize(R.dimen.cookbook_size_12)
        this.collapsingToolbar = findViewById(R.id.collapsing_toolbar) as CollapsingToolbarLayout
        // When the app bar sits in a CoordinatorLayout, a fresh Behavior is installed and kept for
        // setToolbarDragEnabled; otherwise appBarBehavior stays null.
        val layoutParams = appBar.layoutParams as? CoordinatorLayout.LayoutParams
        if (layoutParams != null) {
            layoutParams.behavior = AppBarLayout.Behavior()
        }
        val behavior = layoutParams?.behavior
        this.appBarBehavior = behavior as? AppBarLayout.Behavior
        this.placeholderToolbar = findViewById(R.id.anim_toolbar) as HomeToolbar
        setUpToolbar(placeholderToolbar)
        // searchBar and placeholderToolbar must both be bound before updatePlaceholderHeight below
        // reads their layout params.
        this.searchBar = findViewById(R.id.home_screen_search_bar) as ConstraintLayout
        this.searchBarGhost = findViewById(R.id.pablo_toolbar_search_text) as CookbookTextView
        // Looks up the platform's status bar height dimension by name. The value is only a
        // starting estimate until window insets arrive.
        val statusBarHeightId = resources.getIdentifier(
            "status_bar_height",
            "dimen",
            "android"
        )
        this.statusBarHeight = (resourceProvider as ResourceProvider.AndroidImpl)
            .getDimensionPixelSize(statusBarHeightId)
        // Sizes the placeholder for the normal case, where content starts below the status bar.
        updatePlaceholderHeight(false)
        this.floatingActionButton = findViewById(R.id.floating_action_button) as ExtendedFloatingActionButton
        pageCreationTimer.markViewsBound()
        // A lifecycle-bound subscription manager from Koin, shared by the presenter and the header
        // callbacks built below.
        val subscriptionManager = koinOf(this).get<Any>(LifecycleSubscriptionManager::class, null, SubscriptionManagerParameters(this)) as LifecycleSubscriptionManager
        val presenterResources = resourceProvider
        // Deferred deeplink data comes from the fragment arguments: a business id, plus the first
        // path segment of the target Intent's URI. E.g. a path /a/b gives a. Without arguments, an
        // Intent or a path, that part is null.
        val businessId = arguments?.getString("extra.deferred_deeplink.business_id")
        val deeplinkIntent = arguments?.get("extra.deferred_deeplink.intent") as? Intent
        val firstPathSegment = deeplinkIntent?.data?.pathSegments?.getOrNull(0)
        val deeplinkData = DeferredDeeplinkData(businessId, firstPathSegment)
        val impressionTracker = ImpressionTracker(context, "nearby")
        val headerCallbacks = HeaderCallbacks(this, resourceProvider, subscriptionManager)
        this.presenter = HomePresenter(
            presenterResources,
            this,
            deeplinkData,
            subscriptionManager,
            this,
            impressionTracker,
            headerCallbacks
        )
        pageCreationTimer.markPresenterCreated()
        // Registered with the base MVP fragment and then started. Start runs only after all view
        // fields above are assigned, because the HomeView methods of this class read them.
        addPresenter(presenter)
        pageCreationTimer.markPresenterAdded()
        presenter.start()
        pageCreationTimer.markPresenterStarted()
        // Only reviews in the FINISHED_RECENTLY state are forwarded, as a REVIEW_UPDATED
        // notification that carries the review. Other states, and payloads that aren't a
        // ReviewModel, are dropped.
        registerDirtyEventReceiver("com.dalrolio.android.review.state.update", object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                val review = ObjectDirtyEvent.getData(intent) as ReviewModel?
                val parcelable: Parcelable? = ObjectDirtyEvent.getData(intent)
                val reviewModel = parcelable as? ReviewModel
                if (reviewModel?.reviewState() == ReviewState.FINISHED_RECENTLY) {
                    val presenter = presenter
                    val componentNotification =
                        ComponentNotification(ComponentNotification.ComponentNotificationType.REVIEW_UPDATED)
                    componentNotification.payload = review
                    presenter.componentNotifications.onNext(componentNotification)
                }
            }
        })
        // Every reminder broadcast becomes one REMINDER_TO_REVIEW_SET_FROM_WAR notification,
        // whatever extras the Intent carries.
        registerLocalReceiver(
            IntentFilter("broadcast_reminder_to_review_set_from_war"),
            object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    val presenter = presenter
                    val componentNotification =
                        ComponentNotification(ComponentNotification.ComponentNotificationType.REMINDER_TO_REVIEW_SET_FROM_WAR)
                    presenter.componentNotifications.onNext(componentNotification)
                }
            }
        )
        // A header update reloads the whole page with the HEADER_UPDATE state.
        registerDirtyEventReceiver("com.dalrolio.android.home.header.update", object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                presenter.reload(HomeViewState.HEADER_UPDATE)
            }
        })
        // Hides the button and the affinity entry point component, then stores the current time
        // under affinity_category_delay_timestamp in the application preferences. apply writes the
        // preference asynchronously.
        registerDirtyEventReceiver("com.dalrolio.android.affinity.entry.point", object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                floatingActionButton.setVisibility(View.GONE)
                val presenter = presenter
                val notificationGroup = presenter.notificationGroup
                val entryPoint = notificationGroup.affinityGroup.entryPointComponent
                if (entryPoint != null) {
                    entryPoint.isVisible = false
                    entryPoint.refresh()
                }
                presenter.applicationSettings().preferences.edit().putLong(
                    "affinity_category_delay_timestamp",
                    System.currentTimeMillis()
                ).apply()
            }
        })

        // One listener watches both list scrolling and app bar offset changes, so it sees movement
        // from either source.
        val homeScrollingListener = HomeScrollingListener(
            collapsingToolbar,
            presenter
        )
        homeBentoRecyclerView.addOnScrollListener(homeScrollingListener)
        appBar.addOnOffsetChangedListener(homeScrollingListener)
        // applyWindowInsets removes this listener at the end of its first call, so the insets are
        // applied only once per view.
        ViewCompat.setOnApplyWindowInsetsListener(view) { insetsView, insets -> applyWindowInsets(this, insetsView, insets) }
        // Lets a caller open the search overlay as soon as the view is ready.
        if (arguments?.getBoolean("go_to_search_suggest") == true) {
            openSearchSuggest()
        }
    }

    /**
     * Orientation 1 is Configuration.ORIENTATION_PORTRAIT and is logged as portrait. Every other
     * value, including undefined, is logged as landscape, and a missing context logs null.
     */
    override fun logPageView() {
        val orientation: String?
        val configuration = context?.resources?.configuration
        if (configuration != null) {
            if (configuration.orientation == 1) {
                orientation = "portrait"
            } else {
                orientation = "landscape"
            }
        } else {
            orientation = null
        }
        val presenter = presenter
        presenter.metricsManager()
            .log(
                ViewIri.ContextualHome,
                null,
                mapOf("orientation" to orientation, "is_first" to MetricsManager.isFirstView(this))
            )
    }

    /**
     * Scales linearly. E.g. with appBarElevation 24 and a scroll fraction of 0.5 the app bar gets
     * elevation 12, and a fraction of 0 removes the shadow.
     */
    override fun setAppBarElevation(scrollYOffsetPercent: Float) {
        appBar.setElevation(appBarElevation * scrollYOffsetPercent)
    }

    /**
     * Binds the slideshow header to the collapsing toolbar using the status bar height at the time
     * of the call; the two null arguments are passed as is.
     */
    override fun createSlideshowHeaderViews(): HomeHeaderSlideshowComponent {
        val homeHeaderSlideshowComponent = HomeHeaderSlideshowComponent()
        homeHeaderSlideshowComponent.bindViews(
            collapsingToolbar,
            statusBarHeight,
            null,
            null
        )
        return homeHeaderSlideshowComponent
    }

    /**
     * Every lookup searches only inside the collapsing toolbar, so it can't pick up a view with
     * the same id elsewhere in the page.
     */
    override fun createContextualHeaderViews(): ContextualHeaderViews {
        val headerViews = ContextualHeaderViews()
        val parent: View = collapsingToolbar
        headerViews.container = parent.findViewById(R.id.home_contextual_header)
        headerViews.headerImage = parent.findViewById(R.id.header_image)
        headerViews.title = parent.findViewById(R.id.contextual_header_title)
        headerViews.titleIcon = parent.findViewById(R.id.contextual_header_title_icon)
        headerViews.tagline = parent.findViewById(R.id.contextual_header_tagline)
        headerViews.callToAction = parent.findViewById(R.id.contextual_header_ctr)
        headerViews.hamburgerTouchTarget = parent.findViewById(R.id.hamburger_menu_start_touch_target)
        headerViews.topGuideline = parent.findViewById(R.id.top_guideline)
        headerViews.context = parent.context
        return headerViews
    }

    /**
     * Resolves two separate subscription managers from Koin, each bound to lifecycleProvider: one
     * for the header callbacks and one for the slideshow component.
     */
    override fun createSlideshowComponent(): SlideshowComponent {
        val headerResources = resourceProvider
        val headerSubscriptionManager = koinOf(this).get<Any>(SubscriptionManager::class, null) { parametersOf(lifecycleProvider) } as SubscriptionManager
        val headerCallbacks = HeaderCallbacks(this, headerResources, headerSubscriptionManager)
        val slideshowHeaderConfig =
            SlideshowHeaderConfig(headerCallbacks, statusBarHeight, searchBar, searchBarGhost, this)
        val slideshowHeaderView = homeHeaderSlideshowViewPager
        val slideshowSubscriptionManager = koinOf(this).get<Any>(SubscriptionManager::class, null) { parametersOf(lifecycleProvider) } as SubscriptionManager
        return SlideshowComponent(
            slideshowHeaderView,
            slideshowHeaderConfig,
            slideshowSubscriptionManager,
            parentFragmentManager
        )
    }

    /**
     * Rebinds pull-to-refresh to LoadingRefreshListener, trims the list to its first two
     * components and turns the shimmer on. It then appends a loading header and three placeholder
     * carousels, so four components follow whatever trimming kept.
     */
    override fun showLoading() {
        val refreshState = HomeViewState.REFRESH
        swipeRefreshLayout.setOnRefreshListener(LoadingRefreshListener(this))
        if (refreshState == HomeViewState.REFRESH) {
            trimBentoItems(homeBentoController)
        }
        presenter.setShimmering(true)
        val bentoController = homeBentoController
        bentoController.addComponent(LoadingHeaderComponent())
        for (index in 0 until 3) {
            val presenter = presenter
            val mapper = presenter.carouselV2Mapper
            val header = CarouselHeaderViewModel("", isLoading = true)
            val contentType = GenericCarouselNetworkModel.ItemContentType.LOADING
            val placeholders = List(3) { ContentItemV2AppModel.Loading }
            val size = GenericCarouselItemSize.LARGE
            // The mapper turns three Loading items into large one-photo carousel items of the
            // LOADING content type; the component also gets its own list of three Loading items.
            val items = mapper.map(contentType, placeholders, size, GenericCarouselImageFormat.LARGE_ONE_PHOTO)
            val carouselItems = CarouselItems(items)
            val carouselViewModel = CarouselViewModel(
                header,
                carouselItems,
                null,
                "LOADING",
                "LOADING",
                headerAction = null,
                showDivider = false
            )
            val router = presenter.carouselRouter
            val listener = presenter.carouselListener
            val loading = ContentItemV2AppModel.Loading
            val loadingItems = listOf(loading, loading, loading)
            bentoController.addComponent(CarouselComponent(carouselViewModel, router, listener, loadingItems))
        }
    }

    /**
     * The callback captures the flag, so each call replaces the previous drag rule. Without a
     * behavior the call changes nothing.
     */
    override fun setToolbarDragEnabled(scrollingToolbarSnappingEnabled: Boolean) {
        val behavior = appBarBehavior
        if (behavior != null) {
            behavior.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
                override fun canDrag(appBarLayout: AppBarLayout): Boolean = scrollingToolbarSnappingEnabled
            })
        }
    }

    override fun showReviewReminderSet() {
        val decorView = requireActivity().window.decorView
        val cookbookAlert = CookbookAlert(requireContext())
        cookbookAlert.setPriorityStyle(R.style.Cookbook_Alert_Priority_Medium_Success)
        cookbookAlert.setTitleText(
            cookbookAlert.resources
                .getString(R.string.got_it_well_remind_you_to_review_this_business_tomorrow)
        )
        CookbookSnackbars.fromAlert(decorView, cookbookAlert, 3000L).show()
    }

    /**
     * Disposing runs the DismissDialogAction built with the dialog. Clearing the field makes a
     * second call a no-op.
     */
    override fun dismissSavingPreferencesDialog() {
        val disposable = pendingDisposable
        if (disposable != null) {
            disposable.dispose()
            pendingDisposable = null
        }
    }

    override fun isAnimationEnabled(): Boolean {
        return shouldAnimate
    }

    override fun createSearchBarViews(): SearchBarViews {
        return SearchBarViews(searchBar)
    }

    override fun getSearchTransitionAnimations(): FragmentTransitionAnimations {
        return FragmentTransitionAnimations(
            R.anim.slide_in,
            R.anim.fast_fade_out,
            R.anim.fast_fade_in,
            R.anim.slide_out
        )
    }

    /**
     * If the system advises a rationale for location, an explanation dialog with OK and Cancel
     * listeners is shown. Otherwise the host YelpActivity is asked for location providers, with
     * the presenter as the refresher; a host of any other type gets no request.
     */
    override fun requestLocation() {
        if (PermissionChecker.shouldShowRequestRationale(context, PermissionGroup.LOCATION)) {
            val positiveListener = LocationRationalePositiveListener(this, 0)
            val negativeListener = LocationRationaleNegativeListener(this)
            AlertDialog.Builder(context)
                .setTitle(getString(R.string.request_location_title))
                .setMessage(getString(R.string.request_location_permission_description))
                .setPositiveButton(getString(R.string.ok), positiveListener)
                .setNegativeButton(getString(R.string.cancel), negativeListener)
                .show()
        } else {
            val yelpActivity = activity as? YelpActivity
            if (yelpActivity != null) {
                yelpActivity.onProvidersRequired(
                    LocationPermissionCallback(presenter), false, 0
                )
            }
        }
    }

    /**
     * FLAG_ACTIVITY_SINGLE_TOP reuses the survey if it is already on top of the task. Nothing
     * starts when the fragment is detached.
     */
    override fun openWaitlistSurvey() {
        val context = context
        val intent: Intent? = if (context != null) {
            Intent(
                Intent(context, ActivityWaitlistSurveyBottomSheet::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            )
        } else {
            null
        }
        intent?.let(::startActivity)
    }

    override fun openSearchResults(data: Intent) {
        // The search results take all extras from the result intent.
        startActivity(Intent(requireContext(), ActivitySearchList::class.java).putExtras(data))
    }

    /**
     * Shows the modal only when no fragment with the tag bottom_modal_frag_tag is already in the
     * activity's fragment manager, so repeated calls don't stack modals. The arguments ask it to
     * auto-expand and not to be recreated. show throws IllegalStateException once state has been
     * saved; that is caught, and the modal is then not shown.
     */
    override fun showEducationalModal(educationalModal: EducationalModal, listener: BottomModalFragment.Listener) {
        val activity = activity
        if (activity != null) {
            val bottomModal = educationalModal.bottomModal
            val supportFragmentManager = activity.supportFragmentManager
            if (supportFragmentManager.findFragmentByTag("bottom_modal_frag_tag") == null) {
                val bottomModalFragment = BottomModalFragment()
                val bundle = Bundle()
                bundle.putParcelable("arg_model", bottomModal)
                bundle.putBoolean("arg_auto_expand", true)
                bundle.putBoolean("arg_disable_recreation", true)
                bottomModalFragment.arguments = bundle
                bottomModalFragment.listener = listener
                try {
                    bottomModalFragment.show(supportFragmentManager, "bottom_modal_frag_tag")
                } catch (e: IllegalStateException) {
                }
            }
        }
    }

    /**
     * An empty message falls back to a string resource. The modal pairs a spinner image with the
     * text and can't be cancelled or closed by a touch outside it. Only disposing
     * pendingDisposable closes it.
     */
    override fun showSavingPreferencesDialog(dialogMessage: String) {
        var message = dialogMessage
        if (message.length == 0) {
            message = resources.getString(R.string.add_preferences_finished_modal_fallback_string)
        }
        val builder = CookbookModal.Builder()
        builder.content = CookbookModal.Builder.Content(
            CookbookModal.Builder.Content.Image(
                ModalImage(ModalImage.Spinner(), ModalImage.Sizing(-1, 2)),
                ModalDimensions(24, 24)
            ),
            CookbookModal.Builder.Content.Text(
                message,
                17,
                ModalDimensions(48)
            )
        )
        builder.cancelable = false
        builder.dismissOnTouchOutside = false
        val dialog: androidx.fragment.app.DialogFragment = CookbookModal(builder)
        val dismissAction = DismissDialogAction(dialog, 1)
        // Disposable.fromAction runs the action once, on its first dispose. It is stored after
        // show so that dismissSavingPreferencesDialog can close the dialog.
        val dismissCompletable = io.reactivex.rxjava3.disposables.Disposable.fromAction(dismissAction)
        dialog.show(parentFragmentManager, "SavingPreferencesDialog")
        pendingDisposable = dismissCompletable
    }

    /**
     * Chooses the sheet content by list size. More than one id asks the multi-business hire
     * question, exactly one asks the single question, and an empty list skips the question and
     * shows the thank-you component with its top and bottom margins. Nothing is shown when
     * detached.
     */
    override fun showHireFollowup(
        businessIdList: List<String>,
        subscriptionManager: SubscriptionManager
    ) {
        val context = context
        if (context != null) {
            val bottomSheet = HireFollowupBottomSheet(subscriptionManager)
            val size = businessIdList.size
            var question: HireQuestionViewModel? = null
            if (size > 1) {
                question = HireQuestionViewModel(HireFollowupQuestion.HIRE_CONFIRMATION_MULTI, businessIdList)
            } else if (businessIdList.size == 1) {
                question = HireQuestionViewModel(HireFollowupQuestion.HIRE_CONFIRMATION, businessIdList)
            }
            val component: Component
            if (question != null) {
                component = HireQuestionComponent.create(question, subscriptionManager, bottomSheet.eventListener)
            } else {
                val resources = context.resources
                val loginManager = bottomSheet.loginManager
                val thankYouRouter = ThankYouRouter()
                component = ThankYouComponent(thankYouRouter, loginManager, resources)
                component.setTopMargin(resources.getDimensionPixelSize(R.dimen.bottom_sheet_thank_you_top_margin))
                component.setBottomMargin(resources.getDimensionPixelSize(R.dimen.bottom_sheet_default_bottom_margin))
            }
            bottomSheet.component = component
            // The sheet keeps its instance across configuration changes and is shown with the
            // current context.
            bottomSheet.setRetainInstance(true)
            bottomSheet.showIn(context)
        }
    }

    /**
     * Keeps only the first two components. E.g. with five it removes indexes 4, 3 and 2 in that
     * order; removing from the end keeps the remaining indexes valid. Two or fewer components is a
     * no-op.
     */
    fun trimBentoItems(bentoController: RecyclerViewComponentController) {
        if (bentoController.componentCount() <= 2) {
            return
        }
        // Removes every component after the first two, starting from the end.
        var index = bentoController.componentCount() - 1
        if (2 <= index) {
            while (true) {
                bentoController.removeComponentAt(index)
                if (index == 2) {
                    return
                }
                index--
            }
        }
    }

    /** The content no longer lays out behind the status bar; the search bar's placeholder follows. */
    fun removeImmersiveMode(drawBehindStatusBar: Boolean) {
        activity?.window?.decorView?.let {
            // Clears only the LAYOUT_FULLSCREEN bit and keeps every other system UI flag.
            it.systemUiVisibility = it.systemUiVisibility and View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN.inv()
        }
        updatePlaceholderHeight(drawBehindStatusBar)
    }

    /**
     * Computes the toolbar placeholder height from the search bar. With the experiment on, it is
     * the collapsed height plus the top and bottom margins from resources. Otherwise it is the
     * bar's layout height plus twice its bottom margin. E.g. height 48, bottom margin 8 and status
     * bar 24 give 48 + 16 + 24 = 88.
     */
    fun updatePlaceholderHeight(drawBehindStatusBar: Boolean) {
        val searchBarHeight: Int
        if (pabloExperiment.isEnabled()) {
            val collapsedHeight = resources.getDimension(R.dimen.pablo_home_search_bar_collapsed_height).toInt()
            val heightWithTopMargin =
                resources.getDimensionPixelSize(R.dimen.pablo_home_search_bar_collapsed_top_margin) + collapsedHeight
            searchBarHeight =
                resources.getDimensionPixelSize(R.dimen.pablo_home_search_bar_collapsed_bottom_margin) + heightWithTopMargin
        } else {
            val height = searchBar.layoutParams.height
            val marginParams = searchBar.layoutParams as? ViewGroup.MarginLayoutParams
            searchBarHeight = height + (if (marginParams == null) 0 else marginParams.bottomMargin) * 2
        }
        val placeholderHeight = searchBarHeight + if (!drawBehindStatusBar) statusBarHeight else 0
        // Reassigns the layout params only when the height differs, since that assignment requests
        // a new layout.
        if (placeholderToolbar.layoutParams.height != placeholderHeight) {
            val toolbar = placeholderToolbar
            val layoutParams = toolbar.layoutParams as FrameLayout.LayoutParams
            layoutParams.height = placeholderHeight
            toolbar.layoutParams = layoutParams
        }
    }

    companion object {
        const val initialScroll = 0

        /**
         * Runs once per view, because the listener is removed at the end, and returns the insets
         * unchanged so children still get them. With the experiment on, it uses the root window's
         * top inset to resize the placeholder and to set the top inset of the slideshow or
         * experiment header. Otherwise, on Android P and later with a display cutout, it lets the
         * window lay out into the short-edge cutout and sizes the placeholder as if content draws
         * behind the status bar.
         */
        @JvmStatic
        fun applyWindowInsets(
            fragment: HomeScreenFragment,
            view: View,
            insets: WindowInsetsCompat
        ): WindowInsetsCompat {
            if (fragment.pabloExperiment.isEnabled()) {
                val rootView = fragment.requireView().rootView
                val rootWindowInsets: WindowInsetsCompat? = ViewCompat.getRootWindowInsets(rootView)
                if (rootWindowInsets != null) {
                    // Replaces the resource-based estimate taken in onViewCreated.
                    fragment.statusBarHeight = rootWindowInsets.systemWindowInsetTop
                    fragment.updatePlaceholderHeight(false)
                    val presenter = fragment.presenter
                    val height = fragment.statusBarHeight
                    if (presenter.pabloExperiment().isEnabled()) {
                        if (presenter.isSlideshowEnabled()) {
                            val slideshowComponent = presenter.slideshowComponent
                            val currentHeader = slideshowComponent.currentHeader()
                            if (currentHeader != null) {
                                currentHeader.viewModel().setTopInset(height)
                            }
                        } else {
                            presenter.pabloHeaderComponent.headerState.updateStatusBarHeight(height)
                        }
                    }
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val displayCutout = fragment.activity?.window?.decorView?.rootWindowInsets?.displayCutout
                if (displayCutout != null) {
                    // Lets the contextual header draw into the display cutout area.
                    val layoutParams = fragment.activity?.window?.attributes
                    if (layoutParams != null) {
                        layoutParams.layoutInDisplayCutoutMode =
                            android.view.WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                    }
                    // Assigning the attributes back is what applies the changed cutout mode to the
                    // window.
                    fragment.activity?.window?.attributes = layoutParams
                    val presenter = fragment.presenter
                    if (!presenter.pabloExperiment().isEnabled()) {
                        presenter.contextualHeaderComponent.headerState.applyDisplayCutout()
                    }
                    fragment.updatePlaceholderHeight(true)
                }
            }
            ViewCompat.setOnApplyWindowInsetsListener(view, null)
            return insets
        }
    }
}
