/*
 * Runs the add-review suggestions screen. It builds the presenter and the loading, error,
 * suggestion (YNRA) and contribution components the presenter renders. It wires a search box that
 * opens a business search, and feeds the chosen search back so suggestions are fetched again.
 * Behavior splits on isPabloM3Enabled: when true, search opens as a fragment that replaces the
 * container and is added to the back stack, and the options menu and recolored toolbar are used;
 * otherwise search runs as a separate activity whose result returns through the activity-result
 * stream. Views and componentController are set in onCreateView and onViewCreated, before
 * onActivityCreated builds the presenter. The activity-scoped view model carries a search term
 * between fragments of the flow, and onActivityCreated and onResume copy it into the presenter
 * state and the search box.
 */
package com.dalrolio.android.ui.activities.reviews.suggestions

import android.app.Activity
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.view.menu.ActionMenuItemView
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.dalrolio.android.R
import com.dalrolio.android.analytics.iris.IriSource
import com.dalrolio.android.analytics.iris.ViewIri
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.appdata.BusinessContributionType
import com.dalrolio.android.basefragments.BaseReviewFragment
import com.dalrolio.android.ui.bento.ErrorPanelComponent
import com.dalrolio.android.ui.bento.LoadingPanelComponent
import com.dalrolio.android.bento.core.Component
import com.dalrolio.android.bento.core.ComponentController
import com.dalrolio.android.bento.core.ComponentController as RecyclerViewComponentController
import com.dalrolio.android.consumer.featurelib.reviews.component.ynra.YnraComponent
import com.dalrolio.android.cookbook.CookbookSearchBox
import com.dalrolio.android.errorpanel.ErrorPopulator
import com.dalrolio.android.experiments.bunsen.BooleanParam
import com.dalrolio.android.analytics.iris.Iri
import com.dalrolio.android.model.enums.SearchDisplayFeatures
import com.dalrolio.android.reviewsuggestions.ReviewSuggestionsContributionPresenter
import com.dalrolio.android.reviewsuggestions.ReviewSuggestionsContributionRouter
import com.dalrolio.android.reviewsuggestions.ReviewSuggestionsPresenter
import com.dalrolio.android.reviewsuggestions.ReviewSuggestionsView
import com.dalrolio.android.reviewsuggestions.ReviewSuggestionsYnraRouter
import com.dalrolio.android.reviewsuggestionsdata.ReviewSuggestionsViewModel
import com.dalrolio.android.reviewsuggestionsdata.ReviewSuggestionsYnraListener
import com.dalrolio.android.reviewsuggestionsdata.SearchParams
import com.dalrolio.android.searchfactory.SearchFactory
import com.dalrolio.android.searchscopes.FeatureScopes
import com.dalrolio.android.subscriptions.SubscriptionManager
import com.dalrolio.android.support.YelpActivity
import com.dalrolio.android.ui.BusinessContributionComponent
import com.dalrolio.android.ui.BusinessContributionRouter
import com.dalrolio.android.ui.util.SuggestionType
import com.dalrolio.android.utils.ActivityLauncher
import com.dalrolio.android.ynra.YnraHeaderConfig
import com.dalrolio.android.ynra.YnraRouter
import com.dalrolio.android.ynra.YnraSourceConfig
import com.dalrolio.android.ynra.YnraStyleConfig
import com.dalrolio.bunsen.Bunsen as BunsenExperimentManager
import java.util.EnumSet
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Shows review suggestions and lets the user search for a business to add a review for.
 */
open class ReviewSuggestionsFragment : BaseReviewFragment(), ReviewSuggestionsView, KoinComponent {

    /**
     * Assigned in onActivityCreated only when not yet initialized, so an instance that already has
     * a presenter keeps it and its viewState. Reading it before then throws
     * UninitializedPropertyAccessException, and nearly every method here reads
     * presenter.viewState.
     */
    lateinit var presenter: ReviewSuggestionsPresenter

    /**
     * Built in onViewCreated around recyclerView; handleComponentAction and removeComponent both
     * go through it.
     */
    lateinit var componentController: ComponentController

    lateinit var recyclerView: RecyclerView
    /**
     * Only one of searchEditText and cookbookSearchBox is assigned, depending on which layout
     * onCreateView inflates, so code touching either one sits behind an isPabloM3Enabled check or
     * on a path only that mode reaches.
     */
    lateinit var searchEditText: EditText
    lateinit var cookbookSearchBox: CookbookSearchBox
    lateinit var toolbar: Toolbar

    private val experimentManager: BunsenExperimentManager by inject()
    /**
     * Scoped to the host activity, so the search term, location and launch method set by other
     * fragments in the same activity are visible here.
     */
    private val viewModel: ReviewSuggestionsViewModel by activityViewModels()

    /**
     * Turns a missing location into the localized current_location text: null or "" returns that
     * resource string, while any non-empty text is returned unchanged.
     */
    fun searchLocation(searchSuggestLocationText: String?): String {
        return if (searchSuggestLocationText.isNullOrEmpty()) {
            resources.getString(R.string.current_location)
        } else {
            searchSuggestLocationText
        }
    }

    override val iri: Iri
        get() = ViewIri.AddReviewPage

    /**
     * Adds the component only if the controller lacks it, so repeated actions for the same
     * component do not render it twice.
     */
    override fun handleComponentAction(component: Component) {
        if (!componentController.contains(component)) {
            componentController.addComponent(component)
        }
    }

    /**
     * Called from the search box's click and focus listeners set up in onViewCreated. Both
     * branches pass the current viewState search text and location, so the search opens pre-filled
     * with what the user last searched.
     */
    fun launchSearch() {
        if (isPabloM3Enabled) {
            // Use subfragment for Pablo M3
            // Use parentFragmentManager to force transaction to the existing contentFrame
            val transaction = parentFragmentManager.beginTransaction()

            // Without a nav controller the search is shown in the content frame.
            val containerId = if (navController == null) {
                R.id.content_frame
            } else {
                R.id.nav_host_fragment
            }

            // A null search text is passed as an empty string.
            val fragment = SearchFactory.instance().getSearchResults(
                null,
                null,
                presenter.viewState.searchText ?: "",
                null,
                FeatureScopes.forResourceProvider(resourceProvider),
                presenter.viewState.location
            )
            // The flag is only set if the returned fragment already carries an arguments bundle;
            // with null arguments nothing is added.
            fragment.arguments?.putBoolean("search_from_review_suggestions", true)

            // Add the fragment to the transaction.
            transaction.replace(containerId, fragment, null)
            transaction.addToBackStack(null) // Add to back stack
            transaction.commit() // Commit the transaction
        } else {
            // The result is not read in onActivityResult; it arrives through
            // activityResultFlowable, subscribed in onActivityCreated, and processActivityResult
            // matches it by this same request code.
            startActivityForResult(
                SearchFactory.instance().getReviewSearchIntent(
                    context,
                    listOf(resources.getString(R.string.current_location)),
                    presenter.viewState.searchText,
                    presenter.viewState.location,
                    false,
                    BusinessContributionType.REVIEW,
                    SuggestionType.CONTRIBUTION,
                    EnumSet.allOf(SearchDisplayFeatures::class.java),
                    false
                ),
                1098
            )
        }
    }

    override fun removeComponent(component: Component) {
        componentController.removeComponent(component)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        (activity as? YelpActivity)?.removeToolbarElevation()

        // review_source becomes the auto-search source in SearchParams, and hire_project_id is
        // passed alongside it.
        val autoSearchSource = arguments?.getString("review_source")
        val hireProjectId = arguments?.getString("hire_project_id")

        // The guard keeps an existing presenter, and only a freshly created one is marked with
        // isNewInstance.
        if (!this::presenter.isInitialized) {
            presenter = AppData.instance().injectionProvider.getReviewSuggestionsPresenter(
                this,
                SearchParams(
                    autoSearchSource,
                    hireProjectId = hireProjectId,
                    enablePabloM1Redesign = isPabloM3Enabled
                ),
                mSubscriptionManager,
                this,
                resourceProvider,
                navController
            )
            presenter.isNewInstance = true
        }

        // Carry over a search made earlier in this flow.
        val viewState = presenter.viewState
        val searchTerm = viewModel.searchTerm
        // When another fragment left a search term in the view model, it overrides viewState; a
        // null or empty stored location becomes the current_location text through searchLocation.
        if (searchTerm != null) {
            viewState.searchText = searchTerm
            viewState.location = searchLocation(viewModel.searchLocation)
            viewState.searchLaunchMethod = viewModel.searchLaunchMethod
            viewState.iriName = iri?.iriName
        }

        // Settings can only turn auto-search on here; when they are disabled, the flag keeps
        // whatever value viewState already held.
        if (presenter.autoSearchSettings.isEnabled()) {
            presenter.viewState.autoSearchEnabled = true
        }

        // A search term that is already set turns auto-searching off
        if (!presenter.viewState.searchText.isNullOrEmpty()) {
            presenter.viewState.autoSearchEnabled = false
        }
        presenter.viewState.screenState = if (presenter.viewState.autoSearchEnabled) 2 else 1

        presenter.loadingPanelComponent = LoadingPanelComponent(LoadingPanelComponent.PanelStyle.FULL_SCREEN)
        val errorPanelComponent =
            presenter.componentFactory.createErrorPanel(ErrorPanelComponent.PanelStyle.FULL_SCREEN)
        // The retry action of the full-screen error panel is handled by an ErrorPopulator wrapping
        // the presenter.
        errorPanelComponent.retryListener = ErrorPopulator(presenter)
        presenter.errorPanelComponent = errorPanelComponent

        // The suggestion (YNRA) component is only built when auto-search stays on after the checks
        // above.
        if (presenter.viewState.autoSearchEnabled) {
            val presenterNavController = presenter.navController
            // Without a presenter nav controller a plain YnraRouter is used; with one, the
            // review-suggestions router also receives the nav controller.
            val ynraRouter = if (presenterNavController == null) {
                YnraRouter(presenter.activityLauncher)
            } else {
                ReviewSuggestionsYnraRouter(presenter.activityLauncher, presenterNavController)
            }
            val activityLauncher = presenter.activityLauncher
            // The source string is "post_raq_push_ynra" only when the launcher is a Fragment whose
            // review_source argument equals "post_raq_push"; every other case, including a
            // non-Fragment launcher, uses "add_review/ynra".
            val ynraSource = if (activityLauncher is Fragment &&
                (activityLauncher.arguments?.get("review_source") as String?) == "post_raq_push"
            ) {
                "post_raq_push_ynra"
            } else {
                "add_review/ynra"
            }
            presenter.ynraComponent = presenter.ynraComponentFactory.create(
                presenter.subscriptionManager,
                ynraRouter,
                ReviewSuggestionsYnraListener(),
                YnraSourceConfig(
                    IriSource.AddReviewPage,
                    ynraSource,
                    YnraComponent.SourceFlow.UNKNOWN,
                    presenter.viewState.locationTopCollarItems
                ),
                if (presenter.viewState.enablePabloM1Redesign) {
                    YnraStyleConfig(
                        YnraComponent.YnraStyle.PABLO_CARD,
                        YnraHeaderConfig(YnraComponent.HeaderStyle.PABLO, R.string.suggested_businesses),
                        YnraComponent.FooterStyle.PABLO
                    )
                } else {
                    YnraStyleConfig(
                        YnraComponent.YnraStyle.LEGACY_DYNAMIC,
                        YnraHeaderConfig(YnraComponent.HeaderStyle.LEGACY_BLACK, R.string.suggested_businesses),
                        YnraComponent.FooterStyle.LEGACY
                    )
                },
                null
            )
            // The collar items are handed to YnraSourceConfig above and then cleared from
            // viewState.
            presenter.viewState.locationTopCollarItems = null
        }

        val businessContributionConfiguration =
            BusinessContributionComponent.BusinessContributionConfiguration(
                presenter.viewState.businessContributionConfig,
                presenter.localeSettings
            )
        businessContributionConfiguration.pabloM1RedesignEnabled = presenter.viewState.enablePabloM1Redesign
        val activityLauncher = presenter.activityLauncher
        val defaultRouter = BusinessContributionRouter(activityLauncher)
        val presenterNavController = presenter.navController
        // Contribution routing mirrors the YNRA router choice: a nav controller selects
        // ReviewSuggestionsContributionRouter, otherwise the plain BusinessContributionRouter is
        // used.
        val contributionRouter = if (presenterNavController != null) {
            ReviewSuggestionsContributionRouter(activityLauncher, presenterNavController)
        } else {
            defaultRouter
        }
        presenter.businessContributionComponent = BusinessContributionComponent(
            businessContributionConfiguration,
            presenter.subscriptionManager,
            presenter.resourceProvider,
            ReviewSuggestionsContributionPresenter(
                businessContributionConfiguration,
                presenter.contributionRepository,
                contributionRouter
            )
        )

        // Suggestions are fetched only after the loading, error, YNRA and contribution components
        // have been attached to the presenter.
        presenter.fetchSuggestions()
        registerPresenter(presenter)
        with(SubscriptionManager) {
            // Each activity result from the stream is passed to processActivityResult.
            subscriptionManager.subscribe(activityResultFlowable, onNext = ::processActivityResult)
        }
    }

    /**
     * Only results for request code 1098 with RESULT_OK are used; cancelled searches and other
     * requests are ignored and leave viewState unchanged.
     */
    private fun processActivityResult(activityResult: ActivityLauncher.ActivityResult) {
        if (activityResult.requestCode == 1098 && activityResult.resultCode == Activity.RESULT_OK) {
            val searchTerm = activityResult.data.getStringExtra("extra.search_text")
            val location = activityResult.data.getStringExtra("extra.location")
            val searchSource = activityResult.data.getStringExtra("extra.search_launch_method")
            // The search term is HTML-encoded before being placed into the xsearch_xlocation
            // template and parsed with Html.fromHtml, so markup characters in it show as text; the
            // location is inserted unencoded.
            searchEditText.setText(
                Html.fromHtml(
                    getString(R.string.xsearch_xlocation, searchTerm?.let(TextUtils::htmlEncode), location)
                )
            )
            presenter.viewState.searchText = searchTerm
            presenter.viewState.location = location
            presenter.viewState.searchLaunchMethod = searchSource
            // iriName falls back to an empty string when iri has no name.
            presenter.viewState.iriName = iri?.iriName ?: ""
            // A search chosen by the user turns auto-search off, then old suggestions are cleared
            // before the new fetch so the two result sets are not mixed.
            presenter.viewState.autoSearchEnabled = false
            presenter.resetSuggestions()
            presenter.fetchSuggestions()
        }
    }

    /**
     * The options menu, and with it the close item, is only requested in M3 mode.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (isPabloM3Enabled) {
            setHasOptionsMenu(true)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if (isPabloM3Enabled) {
            inflater.inflate(R.menu.review_suggestions, menu)
        }

        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * The M3 layout provides cookbookSearchBox and the legacy layout provides searchEditText; both
     * provide recycler_view and toolbar.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View
        if (isPabloM3Enabled) {
            view = inflater.inflate(R.layout.fragment_review_suggestions_pablo, container, false)
            recyclerView = view.findViewById(R.id.recycler_view)
            cookbookSearchBox = view.findViewById(R.id.search_box)
            toolbar = view.findViewById(R.id.toolbar)
        } else {
            view = inflater.inflate(R.layout.fragment_review_suggestions, container, false)
            recyclerView = view.findViewById(R.id.recycler_view)
            searchEditText = view.findViewById(R.id.search_text)
            toolbar = view.findViewById(R.id.toolbar)
        }
        return view
    }

    /**
     * The close item dismisses the fragment and reports the event handled; every other item goes
     * to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.review_suggestions_close -> {
                closeFragment()
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * After returning from the search fragment, the search box text is rebuilt from the view model
     * so it shows the latest term and location.
     */
    override fun onResume() {
        super.onResume()
        if (isPabloM3Enabled) {
            // Keep the search bar synced with the view model values in case we just came back to this
            // screen.
            val searchTerm = viewModel.searchTerm
            if (searchTerm != null) {
                val htmlString = getString(
                    R.string.xsearch_xlocation,
                    TextUtils.htmlEncode(searchTerm),
                    searchLocation(viewModel.searchLocation)
                )
                cookbookSearchBox.text = Html.fromHtml(htmlString)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created here rather than in onCreateView, after recyclerView has been assigned there.
        componentController = RecyclerViewComponentController(recyclerView)

        // initialize header view
        val activity = activity
        if (activity is androidx.appcompat.app.AppCompatActivity) {
            if (isPabloM3Enabled) {
                val whiteColor = activity.resources.getColor(R.color.white)
                val headerItemColor = activity.resources.getColor(R.color.core_color_grayscale_black_dark)
                toolbar.setBackgroundColor(whiteColor)
                toolbar.setElevation(0f)
                toolbar.navigationIcon?.setTint(headerItemColor)

                // Manually set all the toolbar text and icon color
                toolbar.viewTreeObserver.addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        for (child in toolbar.children) {
                            (child as? TextView)?.setTextColor(headerItemColor)
                            (child as? ImageView)?.setImageTintList(ColorStateList.valueOf(headerItemColor))
                            // Children that are not an ActionMenuView are skipped after their text
                            // or image tint is set.
                            val overflowMenuView = child as? ActionMenuView ?: continue

                            for (menuChild in overflowMenuView.children) {
                                if (menuChild is ActionMenuItemView) {
                                    menuChild.setTextColor(headerItemColor)
                                    // Remove the listener once the menu items are laid out
                                    toolbar.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                }
                            }
                        }
                    }
                })

                // Set status bar to white and set the color of the status bar icons to black
                val window = activity.window

                // Let the window draw the system bar backgrounds:
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

                // Set status bar color
                window.statusBarColor = whiteColor

                // Set status bar icons to dark
                window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
            // The toolbar becomes the support action bar after any styling, and gets the
            // add_review title and an Up arrow.
            activity.setSupportActionBar(toolbar)
            activity.supportActionBar?.setTitle(activity.resources.getString(R.string.add_review))
            activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

        if (isPabloM3Enabled) {
            // Both gaining focus and a click open the search, so the box acts as a button rather
            // than an input.
            cookbookSearchBox.setOnSearchFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    launchSearch()
                }
            }

            cookbookSearchBox.setOnClickListener {
                launchSearch()
            }

            cookbookSearchBox.hint =
                resources.getString(R.string.contribution_hint)
        } else {
            searchEditText.setOnClickListener { launchSearch() }
            searchEditText.setHint(R.string.contribution_hint)
        }
    }

    /**
     * Read from the experiment manager on each access, and open so subclasses can override it.
     */
    open val isPabloM3Enabled: Boolean
        get() = experimentManager.isEnabled(BooleanParam.WAR_PABLO_M3_ENABLED)

    companion object {
        const val DEFAULT_STATE = 0
    }
}
