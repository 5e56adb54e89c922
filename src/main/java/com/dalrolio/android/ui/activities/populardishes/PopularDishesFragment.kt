/*
 * Shows a business's popular dishes as tabs over a ViewPager and acts as the view half of a
 * presenter pair. onViewCreated reads the business id, optional dish id and optional dish type
 * from the host activity's intent. It binds the views, builds a PopularDishesViewModel request,
 * and then creates and starts the presenter. The presenter then drives the screen through
 * showLoading, showContent, showError, setupPager and setUpTabs. Menu handling, tab selection,
 * retry and activity results all go through the presenter, so they rely on onViewCreated having
 * run first.
 */
package com.dalrolio.android.ui.activities.populardishes

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.dalrolio.android.R
import com.dalrolio.android.analytics.iris.source.ComplimentSource
import com.dalrolio.android.analytics.iris.source.MediaLikeSource
import com.dalrolio.android.analytics.iris.source.PhotoNotHelpfulSource
import com.dalrolio.android.apis.mobileapi.models.GetBusinessBusinessIdOrAliasPopularDishV1ResponseData
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.cookbook.CookbookButton
import com.dalrolio.android.ui.activities.support.IriProvider
import com.dalrolio.android.experiments.bunsen.BbnExperimentCohort
import com.dalrolio.android.experiments.bunsen.StringParam
import com.dalrolio.android.support.YelpFragment as YelpBaseFragment
import com.dalrolio.android.analytics.iris.Iri
import com.dalrolio.android.listeners.StickyButtonClickListener
import com.dalrolio.android.model.arch.enums.ErrorType
import com.dalrolio.android.serializable.YelpBusiness as BizPageBusiness
import com.dalrolio.android.model.reservations.network.ReservationInfo
import com.dalrolio.android.model.enums.BusinessFormatMode
import com.dalrolio.android.ui.panels.PanelError
import com.dalrolio.android.populardishes.PopularDishesActivityLauncher
import com.dalrolio.android.populardishes.PopularDishesBundleObserver
import com.dalrolio.android.populardishes.PopularDishesBusinessObserver
import com.dalrolio.android.populardishes.PopularDishesNavigationClickListener
import com.dalrolio.android.populardishes.PopularDishesPagerAdapter
import com.dalrolio.android.populardishes.PopularDishesPresenter
import com.dalrolio.android.populardishes.PopularDishesView
import com.dalrolio.android.support.YelpActivity
import com.dalrolio.android.styleguide.widgets.YelpSnackbar
import com.dalrolio.android.styleguide.widgets.ShimmerConstraintLayout
import com.dalrolio.android.viewmodels.PopularDishesViewModel

class PopularDishesFragment : YelpBaseFragment(), PopularDishesView, IriProvider {

    /**
     * Assigned at the end of onViewCreated. Any use before that, such as a menu tap or an activity
     * result, throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: PopularDishesPresenter
    lateinit var businessId: String
    var bizPageService: BizPageBusiness? = null
    var popularDishId: String? = null
    /**
     * Stays null unless the intent's "type" extra is a TypeEnum; an extra of any other type is
     * ignored.
     */
    var dishType: GetBusinessBusinessIdOrAliasPopularDishV1ResponseData.TypeEnum? = null
    /**
     * Not assigned in this class. showContent reveals the sticky layout only while this is
     * non-null.
     */
    var reservationState: ReservationInfo? = null

    lateinit var tabLayout: TabLayout
    lateinit var viewPager: ViewPager
    lateinit var stickyLayout: ConstraintLayout
    lateinit var stickyButton: CookbookButton
    lateinit var panelError: PanelError
    lateinit var shimmerLayout: ShimmerConstraintLayout
    lateinit var popularDishesCoordinator: ViewGroup

    var pageChangeListener: TabLayout.OnTabSelectedListener? = null
    /**
     * Starts true and is set true by showLoading and false by showContent. showError leaves it
     * unchanged.
     */
    var loading = true

    companion object {
        const val DEFAULT_TAB_POSITION = 0
    }

    public override fun getIri(): Iri? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Without this, onCreateOptionsMenu is never called and the report item never appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.popular_dishes_report, menu)
    }

    /**
     * Maps the selected tab index to a dish id. With three ids, tabs 0 to 2 open the report and
     * any higher index does nothing. The result of super is always returned, so handling the
     * report does not mark the event as consumed.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.report) {
            val tabPosition = tabLayout.selectedTabPosition
            val popularDishIds = presenter.viewModel.popularDishIds
            if (popularDishIds != null && tabPosition < popularDishIds.size) {
                presenter.router.showReportPopularDish(presenter.viewModel.businessId, popularDishIds[tabPosition])
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.pablo_popular_dishes_fragment, container, false)

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so each return to this fragment adds the three sources again.
        getYelpActivity().sourceManager.addSource(MediaLikeSource.POPULAR_DISH_DETAILS_IMAGE_VIEWER)
        getYelpActivity().sourceManager.addSource(PhotoNotHelpfulSource.POPULAR_DISH_DETAILS_IMAGE_VIEWER)
        getYelpActivity().sourceManager.addSource(ComplimentSource.POPULAR_DISH_DETAILS_IMAGE_VIEWER)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The host activity must pass "businessId"; without it the screen fails here with
        // IllegalStateException.
        businessId = getYelpActivity().intent.getStringExtra("businessId")
            ?: throw IllegalStateException("Business Id not found.")

        popularDishId = getYelpActivity().intent.getStringExtra("popularDishId")

        val type = getYelpActivity().intent.getSerializableExtra("type")
        if (type is GetBusinessBusinessIdOrAliasPopularDishV1ResponseData.TypeEnum) {
            dishType = type
        }

        tabLayout = requireView().findViewById(R.id.tabs)
        stickyLayout = requireView().findViewById(R.id.sticky_layout)
        viewPager = requireView().findViewById(R.id.popular_dishes_viewpager)
        shimmerLayout = requireView().findViewById(R.id.popular_dishes_shimmer)
        popularDishesCoordinator = requireView().findViewById(R.id.popular_dishes_coordinator)
        stickyButton = requireView().findViewById(R.id.sticky_button)

        // The fragment installs its own toolbar only when the host has no action bar, so an
        // existing bar is never replaced.
        if (getYelpActivity().supportActionBar == null) {
            val toolbar: Toolbar = requireView().findViewById(R.id.anim_toolbar)
            toolbar.navigationIcon = requireContext().getDrawable(R.drawable.arrow_left_v2_24x24)
            getYelpActivity().setSupportActionBar(toolbar)

            toolbar.setNavigationOnClickListener(PopularDishesNavigationClickListener(this))
        }
        panelError = PanelError(activity)
        // The lambda reads presenter only when tapped, which happens after presenter is assigned
        // below.
        panelError.setListener { presenter.retry() }
        // show shimmer
        shimmerLayout.visibility = View.VISIBLE
        panelError.visibility = View.GONE
        popularDishesCoordinator.addView(panelError)
        panelError.setBackgroundResource(R.color.white_interface)

        getYelpActivity().setHotButtonsDisabled()

        // The business fetch and the sticky button listener are set up only outside the status quo
        // cohort. In the status quo cohort the sticky button gets no click listener here.
        if (StringParam.BIZ_DETAILS_BETTER_NAVIGATION.value != BbnExperimentCohort.STATUS_QUO.stringVal) {
            subscriptionManager.subscribe(
                AppData.instance().dataRepository.getBusiness(businessId, BusinessFormatMode.FULL),
                PopularDishesBusinessObserver(this)
            )

            stickyButton.setOnClickListener(StickyButtonClickListener(this))
        }

        val request = PopularDishesViewModel(businessId)
        request.popularDishId = popularDishId
        request.type = dishType
        val presenterFactory =
            AppData.instance().presenterFactory ?: throw IllegalStateException("PresenterFactory not found.")
        presenter = PopularDishesPresenter(
            this,
            request,
            PopularDishesActivityLauncher(this),
            presenterFactory.getSubscriptionManager(yelpLifecycle)
        )
        // Called last, so every view and the error panel are bound before the presenter starts.
        presenter.onCreate()
    }

    /**
     * Hides the sticky layout but leaves the error panel's visibility as it was.
     */
    override fun showLoading() {
        loading = true
        shimmerLayout.visibility = View.VISIBLE
        shimmerLayout.start()
        stickyLayout.visibility = View.GONE
    }

    /**
     * The sticky layout is shown only when a reservation state exists; otherwise it stays in
     * whatever state it was left.
     */
    override fun showContent() {
        loading = false
        shimmerLayout.visibility = View.GONE
        panelError.visibility = View.GONE
        tabLayout.visibility = View.VISIBLE
        if (reservationState != null) {
            stickyLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Stops the shimmer animation as well as hiding it. The error panel's retry listener then
     * calls presenter.retry.
     */
    override fun showError(errorType: ErrorType) {
        shimmerLayout.stop()
        shimmerLayout.visibility = View.GONE
        panelError.setError(errorType)
        panelError.visibility = View.VISIBLE
    }

    override fun showFeedbackThanks() {
        YelpSnackbar.make(requireView(), getText(R.string.thanks_for_the_feedback)).show()
    }

    override fun setupPager(activeTabIndex: Int) {
        // The adapter reads its pages from the presenter's view model, so that model must be
        // filled before this is called.
        val adapter = PopularDishesPagerAdapter(childFragmentManager!!, presenter.viewModel)
        viewPager.adapter = adapter
        tabLayout.setupWithViewPager(viewPager)
        // The tabs are linked before the current item is set, so the tab strip follows the jump to
        // activeTabIndex.
        viewPager.currentItem = activeTabIndex
    }

    override fun setUpTabs() {
        pageChangeListener = object : TabLayout.ViewPagerOnTabSelectedListener(viewPager) {
            override fun onTabReselected(tab: TabLayout.Tab) { /* no-op */
            }

            override fun onTabUnselected(tab: TabLayout.Tab) { /* no-op */
            }

            // super is not called, so this listener only reports the position to the presenter.
            // Moving the pager is left to the listener added by setupWithViewPager.
            override fun onTabSelected(tab: TabLayout.Tab) {
                presenter.onTabSelected(tab.position)
            }
        }
        // A second call to setUpTabs would add another listener, and each tab selection would then
        // reach the presenter twice.
        tabLayout.addOnTabSelectedListener(pageChangeListener!!)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result, whatever its request or result code, reloads the cached data bundle under
        // the fixed key "bundle cache key" and hands it to the bundle observer.
        presenter.subscriptionManager.subscribe(
            presenter.dataRepository.getDataBundle("bundle cache key"),
            PopularDishesBundleObserver(presenter)
        )
    }
}

/** The screen this fragment is in. */
private fun YelpBaseFragment.getYelpActivity() = requireActivity() as YelpActivity
