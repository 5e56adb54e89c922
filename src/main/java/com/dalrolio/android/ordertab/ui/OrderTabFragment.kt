/*
 * Shows the order tab as a fragment that wires its views, builds an OrderTabPresenter and then
 * acts as that presenter's view, turning its callbacks into UI updates, navigation, permission
 * requests and searches. Lifecycle order matters: onAttach takes the page timer from the host,
 * onCreateView inflates or reuses the cached layout, and initializationCode creates the job,
 * listeners, recycler and presenter, marking each stage on the timer. The job backs the coroutine
 * context handed to the presenter. Its children are cancelled on pause and the job itself on
 * destroy. Location errors, redirects, business taps and searches come back from the presenter
 * through the contract methods.
 */
package com.dalrolio.android.ordertab.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dalrolio.android.AppSchedulers
import com.dalrolio.android.R
import com.dalrolio.android.analytics.iris.IriSource
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.appdata.PermissionGroup
import com.dalrolio.android.network.core.MetricsManager
import com.dalrolio.android.cy.EntryPointSourceInfo
import com.dalrolio.android.fb0.LocationProvidersCallback
import com.dalrolio.android.g50.MenuHelper
import com.dalrolio.android.gh.PlatformOrderRouter
import com.dalrolio.android.timing.TimingTracker
import com.dalrolio.android.subscriptions.SubscriptionManager
import com.dalrolio.android.i2.AppFeatureFlags
import com.dalrolio.android.k50.FragmentMenuItemClickListener
import com.dalrolio.android.k50.HotButtonHost
import com.dalrolio.android.k50.TimingTrackerProvider
import com.dalrolio.android.appdata.PermissionUtils
import com.dalrolio.android.m30.ExternalLinkRouter
import com.dalrolio.android.m30.SearchListRouter
import com.dalrolio.android.model.arch.enums.ErrorType
import com.dalrolio.android.model.network.BusinessSearchResult
import com.dalrolio.android.model.network.GenericSearchFilter
import com.dalrolio.android.model.search.network.Sort
import com.dalrolio.android.n.SearchListFragment
import com.dalrolio.android.network.SearchRequest
import com.dalrolio.android.ni.RecyclerViewLayoutPreInflater
import com.dalrolio.android.oz.PlatformSearchAction
import com.dalrolio.android.oz.SearchFilterState
import com.dalrolio.android.pt.SearchListRouterBase
import com.dalrolio.android.p90.OrderTabContract
import com.dalrolio.android.q30.SearchTextProvider
import com.dalrolio.android.q30.TextFormatter
import com.dalrolio.android.appdata.LocationService
import com.dalrolio.android.rb0.ResourceUtils
import com.dalrolio.android.s3.BackgroundLayoutInflater
import com.dalrolio.android.support.YelpActivity
import com.dalrolio.android.u50.LightspeedFragment
import com.dalrolio.android.u50.showFragment
import com.dalrolio.android.wk.Component
import com.dalrolio.android.bento.core.ComponentGroup
import com.dalrolio.android.wk.LayoutPreInflater
import com.dalrolio.android.x10.OrderTabHeaderClickListener
import com.dalrolio.android.x10.OrderTabPresenter
import com.dalrolio.android.x10.OrderTabRefreshListener
import com.dalrolio.android.y10.OrderTabCategories
import com.dalrolio.android.analytics.iris.Iri
import com.dalrolio.android.zx.OrderTabRouter
import com.dalrolio.android.zx.PlatformOrderSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import org.koin.core.context.GlobalContext
import kotlin.coroutines.CoroutineContext

/**
 * Acts as a CoroutineScope over job plus the main dispatcher, so coroutines run through the
 * context given to the presenter execute on the main thread and stop when the job is cancelled.
 */
class OrderTabFragment : LightspeedFragment(), OrderTabContract.View, CoroutineScope {
    /**
     * Assigned only in onAttach, and only when the host context is a TimingTrackerProvider;
     * otherwise the first read in onCreateView throws because the lateinit is unset.
     */
    lateinit var pageCreationTimer: TimingTracker
    /**
     * Created fresh in initializationCode; coroutineContext reads it, so using the scope before
     * that call throws.
     */
    lateinit var job: Job
    /**
     * Each view delegate resolves on first access and is then cached, so it must not be read
     * before the fragment's view exists.
     */
    private val toolbarDelegate = lazy { findViewById<Toolbar>(R.id.order_tab_toolbar) }
    /**
     * Holds at most one component at a time, because addComponent clears it before adding; the
     * recycler pre-inflater is bound to this group.
     */
    private val componentGroup: ComponentGroup = ComponentGroup()
    private val swipeRefreshLayoutDelegate = lazy { findViewById<SwipeRefreshLayout>(R.id.swipe_to_refresh_layout) }
    private val headerDelegate = lazy { findViewById<LinearLayout>(R.id.header) }
    private val addressDelegate = lazy { findViewById<TextView>(R.id.address) }
    /**
     * Set by the presenter through setPageSetupCompleted and read by the provider lambda installed
     * in onCreateView.
     */
    private var pageSetupCompleted = false
    /**
     * Maps a file name to a resource id using the current context; it is handed to the presenter,
     * so it relies on the fragment still being attached when called.
     */
    private val resourceIdentifierProvider: (String) -> Int = { fileName ->
        ResourceUtils.getResourceIdentifier(context, fileName)
    }
    lateinit var presenter: OrderTabContract.Presenter
    lateinit var layoutPreInflater: LayoutPreInflater

    /**
     * Recomputed on every read, so reads after a new job is created in initializationCode pick up
     * that job.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    private val toolbar: Toolbar
        get() = toolbarDelegate.value

    override fun getIri(): Iri? = null

    override fun setPageSetupCompleted() {
        pageSetupCompleted = true
    }

    /**
     * Runs once the view exists. The job must exist before coroutineContext is passed to the
     * presenter, and the presenter is assigned before being registered and started.
     */
    public override fun initializationCode(view: View, savedInstanceState: Bundle?) {
        job = Job()
        val context: Context = requireContext()
        BackgroundLayoutInflater(context)
        SparseArray<Any>()
        // SwipeRefreshLayout shows its spinner on a pull; hideLoading clears it when the presenter
        // is done.
        swipeRefreshLayoutDelegate.value.setOnRefreshListener(
          OrderTabRefreshListener(
            this
          )
        )
        addressDelegate.value.setCompoundDrawablesWithIntrinsicBounds(
          0,
          0,
          2131231661,
          0
        )
        headerDelegate.value.setOnClickListener(
          OrderTabHeaderClickListener(
            this
          )
        )
        val recyclerView: RecyclerView = findViewById(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(getContext())
        layoutPreInflater = RecyclerViewLayoutPreInflater(
          recyclerView,
          1
        )
        layoutPreInflater.addComponent(componentGroup)
        // Each timer call marks one page-creation stage, in the order views set up, presenter
        // created, presenter added, presenter started.
        pageCreationTimer.onViewsSetUp()
        // MetricsManager and LocationService come from the global Koin container; the same
        // metricsManager instance goes to both the presenter and its SubscriptionManager.
        val metricsManager = GlobalContext.get().koin.get<MetricsManager>()
        val locationService = GlobalContext.get().koin.get<LocationService>()
        presenter = OrderTabPresenter(
          metricsManager,
          SubscriptionManager(
            metricsManager,
            yelpLifecycle,
            AppSchedulers.subscribeOn,
            AppSchedulers.observeOn
          ),
          this,
          OrderTabRouter,
          AppData.instance().dataRepository,
          locationService,
          AppData.instance().timerFactory,
          AppData.instance().localeSettings,
          resourceProvider,
          SearchTextProvider(TextFormatter()),
          coroutineContext,
          resourceIdentifierProvider
        )
        pageCreationTimer.onPresenterCreated()
        // The presenter is registered with the base fragment before onCreate starts it.
        addPresenter(presenter)
        pageCreationTimer.onPresenterAdded()
        presenter.onCreate()
        pageCreationTimer.onPresenterStarted()
        toolbar.setTitle(R.string.delivery)
        // When this fragment is not a tab root, the toolbar gets the base menu and its item clicks
        // are routed through this fragment.
        if (!isTabRoot) {
            val toolbar: Toolbar = toolbar
            toolbar.inflateMenu(R.menu.menu_base)
            MenuHelper.setUpMenu(
              this,
              toolbar.menu)
            toolbar.setOnMenuItemClickListener(FragmentMenuItemClickListener(this))
        }
        // With the old navigation, the toolbar becomes the activity's action bar with an up arrow,
        // but only when the activity has none yet, so an existing action bar is never replaced.
        if (!AppFeatureFlags.isNewNavigationEnabled) {
            val activity = activity
            if (activity is AppCompatActivity && activity.supportActionBar == null) {
                activity.setSupportActionBar(toolbar)
                val supportActionBar: ActionBar? = activity.supportActionBar
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
            }
        }
    }

    /**
     * Search deep links under the new navigation open in-app as a SearchListFragment; every other
     * URL, or any URL with the flag off, goes to startActivity as an ACTION_VIEW intent. Example:
     * a URL beginning with the search prefix and the flag on takes the first branch, and if
     * resolveIntent returns null nothing is shown.
     */
    override fun startRedirect(redirectUrl: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(redirectUrl))
        if (AppFeatureFlags.isNewNavigationEnabled && redirectUrl.startsWith(
            "yelp:///search"
          )
        ) {
            try {
                val resolvedIntent: Intent? = ExternalLinkRouter.resolveIntent(
                  requireActivity(),
                  intent
                )
                if (resolvedIntent != null) {
                    // Fails fast when the search router is not available.
                    SearchListRouterBase.instance() as SearchListRouter
                    val searchListFragment: Fragment = SearchListFragment()
                    // The resolved intent's extras become the fragment arguments, so the search
                    // request carried by the link reaches the list.
                    searchListFragment.arguments = resolvedIntent.extras
                    val requireContext: Context = requireContext()
                    searchListFragment.showFragment(
                      requireContext,
                      "search",
                      true
                    )
                }
            } catch (e: SecurityException) {
            }
        } else {
            startActivity(intent)
        }
    }

    /**
     * Stops the pull-to-refresh spinner whether or not it is currently showing.
     */
    public override fun hideLoading() {
        swipeRefreshLayoutDelegate.value.isRefreshing = false
    }

    /**
     * Branches on the enum's position, not its name: ordinal 1 requests the location permission
     * group with request code 250 and retries, ordinal 2 asks the host activity to enable location
     * providers and retries only once they are enabled, and every other ordinal is ignored. If the
     * host is not that activity type, ordinal 2 does nothing.
     */
    public override fun handleLocationError(errorType: ErrorType) {
        val i: Int = errorType.ordinal
        if (i != 1) {
            if (i == 2) {
                val activity = (activity as? YelpActivity)
                if (activity != null) {
                    activity.onProvidersRequired(
                      object : LocationProvidersCallback {
                          public override fun onProvidersEnabled() {
                              presenter.retryLocation()
                          }

                          // The dialog result is ignored; only onProvidersEnabled triggers a
                          // retry.
                          override fun onProvidersDialogResult(enabled: Boolean) {
                          }
                      },
                      true,
                      0)
                }
            }
        } else {
            PermissionUtils.requestPermission(
              this,
              250,
              PermissionGroup.LOCATION
            )
            // The retry runs right after the permission request is issued, not after the user
            // answers it.
            presenter.retryLocation()
        }
    }

    override fun setAddressText(addressText: String) {
        addressDelegate.value.text = addressText
    }

    /**
     * A missing permission takes precedence: without the location permission group the error is
     * NO_LOCATION_PERMISSION, otherwise it is NO_LOCATION.
     */
    override fun resolveLocationError(): ErrorType {
        return if (PermissionUtils.isPermissionMissing(
            context,
            PermissionGroup.LOCATION
          )) ErrorType.NO_LOCATION_PERMISSION else ErrorType.NO_LOCATION
    }

    /**
     * Marks the start and end of activity creation back to back, after the super call has run.
     */
    public override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        pageCreationTimer.onActivityCreatedStarted()
        pageCreationTimer.onActivityCreatedFinished()
    }

    public override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(
          requestCode,
          resultCode,
          data
        )
        // Only request code 1079 reaches onLocationSelected; the result code and data are not
        // checked, so a cancelled result also notifies the presenter.
        if (1079 == requestCode) {
            presenter.onLocationSelected()
        }
    }

    public override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is TimingTrackerProvider) {
            pageCreationTimer = context.getPageCreationTimer()
        }
    }

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        bundle: Bundle?
    ): View? {
        // The closure reads the field on each call, so it reflects later setPageSetupCompleted
        // calls.
        this.pageSetupCompletedProvider = { pageSetupCompleted }
        pageCreationTimer.onCreateViewStarted()
        // Reuses the cached view across view recreation unless it is missing or isCachedViewValid
        // rejects it, so the layout is inflated at most once while valid.
        if (this.cachedView == null || isCachedViewValid().not()) {
            this.cachedView = inflater.inflate(R.layout.order_tab_fragment, container, false)
        }
        pageCreationTimer.onCreateViewFinished()
        return this.cachedView
    }

    public override fun onDestroy() {
        super.onDestroy()
        // Cancelling the parent job cancels every child coroutine, and the scope stays cancelled
        // until initializationCode creates a new job.
        job.cancel()
    }

    public override fun onPause() {
        super.onPause()
        // Only the children are cancelled, so the parent job stays active and coroutines can be
        // started again after resume.
        for (job in job.children) {
            job.cancel(null)
        }
    }

    override fun onResume() {
        super.onResume()
        // Selects the food hot button only when the parent host is a HotButtonHost and its more
        // tab is not displayed.
        if (getParentHost() is HotButtonHost && !getParentHost().isMoreTabDisplayed()) {
            getParentHost().setFoodHotButtonSelected(true)
        }
    }

    /**
     * Builds the order source from the tapped result and the action: ids, names, coordinates and
     * list position come from the result, while entry point, search term and cross-sell come from
     * the action. The entry-point info uses the carousel name as its section, falling back to
     * "list" when it is null, so a tap outside any carousel gives section "list".
     */
    @SuppressLint("WrongConstant")
    public override fun startPlatformOrder(
        platformSearchAction: PlatformSearchAction,
        businessSearchResult: BusinessSearchResult,
        requestId : String,
        carouselName : String?
    ) {
        val source = PlatformOrderSource()
        source.businessId = platformSearchAction.businessId
        source.serviceName = businessSearchResult.business.name
        source.serviceFullName = businessSearchResult.business.getFullName()
        source.isPlatform = businessSearchResult.business.isPlatform(AppData.instance().getConfig())
        source.latitude = businessSearchResult.business.latitude
        source.longitude = businessSearchResult.business.longitude
        source.sourceType = "source_food_tab"
        source.platformEntryPoint = platformSearchAction.platformEntryPoint
        source.shouldAutoLockInAfterLoaded = true
        source.position = businessSearchResult.position
        source.searchTerm = platformSearchAction.searchTerm
        source.crossSell = platformSearchAction.crossSell
        source.controlId = 0
        source.controlType = "search_list"
        val builder: EntryPointSourceInfo = EntryPointSourceInfo()
        builder.detail = ""
        builder.requestId = ""
        builder.sessionCount = 0
        builder.source = "order_tab"
        builder.section = carouselName ?: "list"
        builder.element = "business_card"
        builder.requestId = requestId
        // The session count is read from application settings at tap time.
        builder.sessionCount = AppData.instance().applicationSettings.getSessionCount()
        source.platformEntryPointSourceInfo = builder
        PlatformOrderRouter.startPlatformOrder(
            this,
            source
        )
    }

    /**
     * Keeps one component in the group: a new component replaces whatever was there, while passing
     * the one already present does nothing, so repeated calls with it do not rebuild the list.
     */
    public override fun addComponent(component: Component) {
        if (!componentGroup.componentMap.containsKey(component)) {
            componentGroup.clear()
            componentGroup.addComponent(component)
        }
    }

    public override fun startSearch(
        searchTerm: String,
        filters: List<GenericSearchFilter>,
        serviceType: String,
        category: String?,
        locationTerm: String?
    ) {
        // Builds a SearchRequest, turns it into an intent through the search list router with the
        // delivery-tab source, and launches that intent as an activity.
        val request = SearchRequest()
        request.searchTerm = searchTerm
        request.suggestionId = null
        // When a category is given, the alias list is copied with each alias equal to it moved to
        // the front. Example: aliases a, b, c with category b give b, a, c, while a category not
        // among the aliases keeps the original order. With a null category, categories stay unset.
        if (category != null) {
            val arrayList = ArrayList<String>()
            for (next: String in OrderTabCategories.aliases) {
                if (next == category) {
                    arrayList.add(
                      0,
                      next)
                } else {
                    arrayList.add(
                      next)
                }
            }
            request.categories = ArrayList(arrayList)
        }
        request.searchPreference = AppData.instance().applicationSettings.getSearchPreference()
        // The filter state wraps an inner state built with a null first argument, the default sort
        // and the given filters.
        request.searchFilter = SearchFilterState(SearchFilterState(null, Sort.Default, filters))
        request.searchMode = SearchRequest.SearchMode.DEFAULT
        request.setLocationTerm(locationTerm)
        val intent: Intent =
            SearchListRouterBase.instance().getSearchIntent(request, IriSource.DeliveryTab)
        startActivity(intent)
    }
}
