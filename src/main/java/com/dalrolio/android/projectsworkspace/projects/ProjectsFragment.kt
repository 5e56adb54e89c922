/*
 * Shows the projects landing screen. It inflates the layout and sends retry taps, pull-to-refresh,
 * request-quotes taps and list events to the MVI event bus. It also builds a ProjectsPresenter
 * from the IriSource argument. States from the presenter come back to the annotated handlers
 * below, which switch the visibility of the loading overlay, error view, empty state, illustration
 * and list, attach a pager, open another fragment or record paint timings. onViewCreated registers
 * the activity's fragment manager with FragmentStackHelper and onDestroyView unregisters it, so
 * those two calls must stay paired.
 */
package com.dalrolio.android.projectsworkspace.projects

import android.animation.ArgbEvaluator
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.AppBarLayout
import com.dalrolio.android.R
import com.dalrolio.android.analytics.iris.IriSource
import com.dalrolio.android.appbarscroll.AppBarScrollFractionListener
import com.dalrolio.android.automvi.view.AutoMviFragment
import com.dalrolio.android.cookbook.CookbookButton
import com.dalrolio.android.cookbook.CookbookImageView
import com.dalrolio.android.cookbook.CookbookSpinner
import com.dalrolio.android.fragmentlauncher.launchFragment
import com.dalrolio.android.fragmentstack.FragmentStackHelper
import com.dalrolio.android.itemdecoration.VerticalSpacingItemDecoration
import com.dalrolio.android.presentation.Presenter as AutoMviPresenter
import com.dalrolio.android.states.StateHandler as StateSubscriber
import com.dalrolio.android.paintstate.TrackFirstContentfulPaint
import com.dalrolio.android.paintstate.TrackFirstMeaningfulPaintOnDataFailure
import com.dalrolio.android.paintstate.TrackFirstMeaningfulPaintOnDataSuccess
import com.dalrolio.android.performance.PerformancePageInfo
import com.dalrolio.android.performance.PerformanceTrackable
import com.dalrolio.android.performance.PerformanceTracker
import com.dalrolio.android.measurement.MeasurementType
import com.dalrolio.android.projectscontract.ProjectsEmptyState as NoProjectsState
import com.dalrolio.android.projectscontract.OpenProjectState as ProjectOpenedState
import com.dalrolio.android.projectscontract.ProjectsArgs as ProjectsInitialData
import com.dalrolio.android.projectscontract.ProjectsLoadedState
import com.dalrolio.android.projectscontract.ProjectsLoadingState
import com.dalrolio.android.projectscontract.ProjectsPagerState as ProjectsReadyToLoadState
import com.dalrolio.android.projectscontract.RequestQuotesState
import com.dalrolio.android.projectsworkspace.project.ProjectFragment
import com.dalrolio.android.projectsworkspace.raq.RaqSelectServiceFragment
import com.dalrolio.android.recyclerevents.RecyclerViewEventController
import com.dalrolio.android.screenerrorbinding.showScreenError
import com.dalrolio.android.screenerrorstate.ScreenErrorState
import com.dalrolio.android.serviceslib.pagination.recyclerview.attachPager
import com.dalrolio.android.serviceslib.ui.screenerror.ScreenErrorView
import com.dalrolio.android.support.lightspeed.LightspeedViewDelegate
import com.dalrolio.android.systembars.SystemBarsHost

/**
 * Fragment for viewing projects.
 */
class ProjectsFragment :
    AutoMviFragment<Any, Any>(),
    SystemBarsHost,
    PerformanceTrackable {

    /**
     * Source of pageInfo and target of every trackMeasurement call, so all timings on this screen
     * are recorded under "project_landing".
     */
    val tracker = PerformanceTracker("project_landing")

    val loadingOverlay: FrameLayout by bindView(R.id.layout_loading_overlay)
    val loadingRing: CookbookSpinner by bindView(R.id.loading_ring)
    val requestQuotesButton: CookbookButton by bindView(R.id.button_request_quotes)
    val toolbar: View by bindView(R.id.toolbar_projects)
    val appBarLayout: AppBarLayout by bindView(R.id.abl_projects)
    val illustrationContainer: View by bindView(R.id.cl_projects_illustration)
    val illustrationImage: CookbookImageView by bindView(R.id.iv_projects_illustration)
    val loadErrorView: ScreenErrorView by bindView(R.id.view_projects_load_error)
    val emptyState: ViewGroup by bindView(R.id.layout_project_list_empty_state)
    val projectsRecyclerView: RecyclerView by bindView(R.id.rv_projects)
    val swipeRefreshLayout: SwipeRefreshLayout by bindView(R.id.swipe_refresh)

    override val pageInfo: PerformancePageInfo
        get() = tracker.pageInfo

    /**
     * Returning false keeps performance tracking on for this screen in every case.
     */
    override val shouldSkipTracking: Boolean
        get() = false

    override fun getTrackedFragment(): Fragment = this

    override fun trackMeasurement(view: View, measurementType: MeasurementType, details: String?) {
        tracker.trackMeasurement(view, measurementType, details)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_projects, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs before super.onViewCreated and is undone in onDestroyView, so each created view
        // registers the manager once.
        FragmentStackHelper.register(requireActivity().supportFragmentManager)
        super.onViewCreated(view, savedInstanceState)

        // Retry only sends an event; the presenter decides what state follows, and the loading or
        // list handlers then hide the error view.
        loadErrorView.setOnRetryClickListener { fireEvent(ProjectsEvent.RetryClicked) }

        // Blends the toolbar color as the app bar collapses.
        appBarLayout.addOnOffsetChangedListener(
            AppBarScrollFractionListener { fraction ->
                toolbar.setBackgroundColor(evaluateToolbarColor(fraction))
            }
        )

        // Gets the same event bus that createPresenter passes to ProjectsPresenter, so list events
        // reach the same presenter as the button events.
        RecyclerViewEventController(projectsRecyclerView, autoMviCore.eventBus)
        projectsRecyclerView
            .apply {
                layoutManager = LinearLayoutManager(context)
                addItemDecoration(VerticalSpacingItemDecoration(20))
            }

        // The refresh spinner stays on until a handler calls hideLoadingIndicator, which sets
        // isRefreshing to false.
        swipeRefreshLayout.setOnRefreshListener { fireEvent(ProjectsEvent.RefreshPulled) }
        requestQuotesButton.setOnClickListener { fireEvent(ProjectsEvent.RequestQuotesClicked) }
    }

    override fun onDestroyView() {
        FragmentStackHelper.unregister(requireActivity().supportFragmentManager)
        super.onDestroyView()
    }

    /**
     * Reads the IriSource stored under "args.iri.source". On API 33 and up it uses the typed
     * getSerializable. Older versions use the untyped call with a safe cast, so a value of another
     * type becomes null. requireNotNull throws IllegalArgumentException when arguments are missing
     * or hold no IriSource, so this fragment must be launched with that key set.
     */
    override fun createPresenter(): AutoMviPresenter<Any> {
        val eventBus = autoMviCore.eventBus
        val iriSource = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("args.iri.source", IriSource::class.java)
            } else {
                it.getSerializable("args.iri.source") as? IriSource
            }
        }
        return ProjectsPresenter(eventBus, ProjectsInitialData(requireNotNull(iriSource)))
    }

    override fun getViewFlags(view: View?): Int? {
        // If the initial visibility is null, the safe call skips the OR and the method returns
        // null. Otherwise the light status bar flag is added to the existing flags.
        return LightspeedViewDelegate.initialSystemUiVisibility
            ?.or(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
    }

    /**
     * Resolved with the activity theme, or with a null theme once detached. It also supplies the
     * start color of the toolbar blend.
     */
    override fun getBackgroundColor(resources: Resources): Int {
        return ResourcesCompat.getColor(
            resources,
            R.color.core_color_grayscale_silver_light,
            activity?.theme
        )
    }

    override fun getNavigationBarColorRes(): Int = R.color.white_interface

    /**
     * ArgbEvaluator blends the two colors by fraction: 0 returns the screen background color and 1
     * returns white_interface_v2. Values in between give a blend of the two.
     */
    private fun evaluateToolbarColor(fraction: Float): Int {
        return ArgbEvaluator().evaluate(
            fraction,
            getBackgroundColor(resources),
            ContextCompat.getColor(requireContext(), R.color.white_interface_v2)
        ) as Int
    }

    /**
     * Touches only the empty state and the illustration; each caller sets the list and error view
     * visibility itself.
     */
    fun showProjectList() {
        emptyState.visibility = View.GONE
        illustrationImage.visibility = View.VISIBLE
    }

    /**
     * Runs on NoProjectsState. The illustration is set visible and then hidden, so the empty state
     * ends up as the only content shown, with the loader, error view and list hidden.
     */
    @StateSubscriber(stateClass = NoProjectsState::class)
    fun onNoProjectsState() {
        hideLoadingIndicator()
        loadErrorView.visibility = View.GONE
        illustrationImage.visibility = View.VISIBLE
        projectsRecyclerView.visibility = View.GONE
        illustrationImage.visibility = View.GONE
        emptyState.visibility = View.VISIBLE
    }

    @StateSubscriber(stateClass = ProjectOpenedState::class)
    fun onProjectOpened(state: ProjectOpenedState) {
        val projectId = state.project.id
        val iriSource = IriSource.ProjectLanding
        val fragment: Fragment = ProjectFragment().apply {
            arguments = bundleOf(
                "project_id" to projectId,
                "iri_source" to iriSource,
            )
        }
        openFragment(fragment)
    }

    @StateSubscriber(stateClass = ScreenErrorState::class)
    fun onScreenErrorState(state: ScreenErrorState) {
        loadErrorView.showScreenError(state)
        hideLoadingIndicator()
        showProjectList()
        projectsRecyclerView.visibility = View.GONE
        illustrationImage.visibility = View.GONE
        loadErrorView.visibility = View.VISIBLE
    }

    @StateSubscriber(stateClass = ProjectsLoadingState::class)
    fun onProjectsLoadingState() {
        projectsRecyclerView.visibility = View.GONE
        loadingRing.startSpinning()
        loadingOverlay.visibility = View.VISIBLE
    }

    @StateSubscriber(stateClass = ProjectsLoadedState::class)
    fun onProjectsLoadedState() {
        hideLoadingIndicator()
        loadErrorView.visibility = View.GONE
        illustrationImage.visibility = View.VISIBLE
        showProjectList()
        projectsRecyclerView.visibility = View.VISIBLE
    }

    /**
     * Shared by the empty, error and loaded handlers. It clears both the overlay spinner and the
     * pull-to-refresh spinner, so a pull-triggered load ends the same way as the first load.
     */
    fun hideLoadingIndicator() {
        loadingRing.clearAnimation()
        loadingOverlay.visibility = View.GONE
        swipeRefreshLayout.isRefreshing = false
    }

    @StateSubscriber(stateClass = ProjectsReadyToLoadState::class)
    fun onProjectsReadyToLoad(state: ProjectsReadyToLoadState) {
        projectsRecyclerView.attachPager(state.pager)
    }

    @StateSubscriber(stateClass = RequestQuotesState::class)
    fun requestQuotes() {
        openFragment(RaqSelectServiceFragment())
    }

    @StateSubscriber(stateClass = TrackFirstContentfulPaint::class)
    fun onTrackFirstContentfulPaint() {
        trackMeasurement(loadingOverlay, MeasurementType.FirstContentfulPaint)
    }

    @StateSubscriber(stateClass = TrackFirstMeaningfulPaintOnDataFailure::class)
    fun onTrackFirstMeaningfulPaintOnDataFailure() {
        trackMeasurement(loadErrorView, MeasurementType.FirstMeaningfulPaint)
    }

    @StateSubscriber(stateClass = TrackFirstMeaningfulPaintOnDataSuccess::class)
    fun onTrackFirstMeaningfulPaintOnDataSuccess() {
        trackMeasurement(projectsRecyclerView, MeasurementType.FirstMeaningfulPaint)
    }

    /**
     * The project screen and the quote flow both launch through this call, so they share the
     * "fragment2" name and the true flag.
     */
    fun openFragment(fragment: Fragment) {
        fragment.launchFragment(requireContext(), "fragment2", true)
    }

    companion object
}
