/*
 * Hosts the search suggestion overlay as a Compose screen inside an MVI fragment. The presenter
 * built in createPresenter drives SearchSuggestViewModel, and the state classes it emits are
 * routed to the @HandlesState methods below. Those methods open a business page, run a search,
 * follow a redirect URL, save recent terms or feed screen-performance measurements taken on
 * composeView. The argument flag search_from_contribution_choose_business puts the screen in
 * picker mode. In that mode the lifecycle methods leave the host's hot buttons alone, and a search
 * is returned as a fragment result instead of opening results.
 */
package com.dalrolio.android.search.ui.searchsuggest

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit

import com.dalrolio.android.R
import com.dalrolio.android.analytics.iris.TimingIri
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.appdata.AppData as AppDataBase
import com.dalrolio.android.appdata.PermissionGroup
import com.dalrolio.android.bizpage.BizPageRouter
import com.dalrolio.android.coroutines.CoroutineContextHolder
import com.dalrolio.android.debug.CrashRunnable
import com.dalrolio.android.eventbus.EventBusWrapper
import com.dalrolio.android.fragmentresult.sendFragmentResult
import com.dalrolio.android.home.ui.RootSingleActivity
import com.dalrolio.android.intents.RedirectIntents
import com.dalrolio.android.analytics.iris.Iri
import com.dalrolio.android.model.bizpage.enums.BizSource
import com.dalrolio.android.presentation.Presenter as MviPresenter
import com.dalrolio.android.navigation.ShowableFragment
import com.dalrolio.android.measurement.MeasurementType
import com.dalrolio.android.perfstates.TrackScreenPerf
import com.dalrolio.android.appdata.PermissionUtils
import com.dalrolio.android.screenperf.ScreenPerfConfig
import com.dalrolio.android.screenperf.ScreenPerfHelper
import com.dalrolio.android.screenperf.ScreenPerfTracker
import com.dalrolio.android.search.analytics.SearchViewIri
import com.dalrolio.android.searchargs.initFromArguments
import com.dalrolio.android.searchsuggestions.SearchSuggestViewModel
import com.dalrolio.android.searchsuggestions.SuggestionsInteractor
import com.dalrolio.android.singleactivity.SingleActivityHost
import com.dalrolio.android.singleactivity.pushFragment
import com.dalrolio.android.states.StateHandler as HandlesState
import com.dalrolio.android.suggestions.SuggestionsLoader
import com.dalrolio.android.support.automvi.view.LightspeedMviFragment
import com.dalrolio.android.support.lightspeed.SingleActivityStatusBarColor
import com.dalrolio.android.theme.AppTheme
import com.dalrolio.android.timing.TimingTracker
import com.dalrolio.android.ui.util.ToastUtils
import com.dalrolio.android.users.UserRepository
import com.dalrolio.android.util.ResourceProvider
import com.dalrolio.android.viewmodel.obtainViewModel

import kotlin.LazyThreadSafetyMode
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Acts as its own CoroutineScope, so launch calls run in the context held by
 * coroutineContextHolder. It also acts as a ScreenPerfTracker by delegating to measurementHelper.
 */
class SearchSuggestInComposeFragment :
    LightspeedMviFragment<SearchSuggestEvent, SearchSuggestState>(null),
    KoinComponent,
    CoroutineScope,
    ScreenPerfTracker {

    /**
     * Assigned only in onCreateView; reading it earlier, for example in trackScreenPerf, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var composeView: ComposeView

    private val coroutineContextHolder = CoroutineContextHolder(Dispatchers.c)
    private val measurementHelper = ScreenPerfHelper("search_suggest")
    /**
     * Resolved from Koin on first access, which happens in createPresenter when the fragment has
     * arguments.
     */
    private val userRepositoryLazy = inject<UserRepository>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    /**
     * lazy keeps whatever the first access returns, including null when the fragment has no
     * context at that moment. Every keyboard-hiding call uses ?., so a null manager is simply
     * skipped.
     */
    private val inputMethodManagerLazy = lazy {
        context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    }

    override fun getThemeResId(res: Resources): Int = 0

    override val statusBarColor: SingleActivityStatusBarColor
        get() = SingleActivityStatusBarColor.DARK_ICONS

    override val backgroundColorRes: Int
        get() = R.color.ref_color_white_100

    /**
     * initFromArguments runs only when the fragment has arguments, and it is passed whether
     * location permission is missing and whether the user is logged in. Without arguments the view
     * model is used as obtained.
     */
    override fun createPresenter(): MviPresenter<SearchSuggestEvent> {
        val viewModel = obtainViewModel(this, SearchSuggestViewModel::class)
        arguments?.let { args ->
            initFromArguments(
                viewModel,
                args,
                !PermissionUtils.hasPermissions(context, PermissionGroup.LOCATION),
                userRepositoryLazy.value.isLoggedIn()
            )
        }
        // The same eventBus instance feeds the presenter directly and, wrapped in EventBusWrapper,
        // the suggestions interactor.
        return SearchSuggestPresenter(
            eventBus,
            viewModel,
            ResourceProvider.Default(resources),
            SuggestionsLoader(null),
            SuggestionsInteractor(EventBusWrapper(eventBus))
        )
    }

    override val measurementConfig: ScreenPerfConfig
        get() = measurementHelper.measurementConfig

    override fun measureView(
        view: View,
        measurementType: MeasurementType,
        tag: String?
    ) = measurementHelper.measureView(view, measurementType, tag)

    @HandlesState(stateClass = SearchSuggestState.AnrTheApp::class)
    private fun anrTheApp() {
        ToastUtils.show(0, "You ANRed the Sample app!")
        // Blocks the main thread forever to trigger an ANR.
        while (true) {
        }
    }

    @HandlesState(stateClass = SearchSuggestState.CrashTheApp::class)
    private fun crashTheApp() {
        val handler = Handler(Looper.getMainLooper())
        ToastUtils.show(0, "You crashed the Sample app!")
        // The CrashRunnable is posted on the main looper to run 1000 ms later, so this handler
        // returns first and the toast call is not blocked.
        handler.postDelayed(CrashRunnable(), 1000)
    }

    @HandlesState(stateClass = SearchSuggestState.LaunchBusinessPage::class)
    private fun launchBusinessPageState(state: SearchSuggestState.LaunchBusinessPage) {
        val context = context
        // A SingleActivityHost context gets the business page pushed as a fragment tagged
        // "biz_page" plus the id, for example "biz_pageX" for id X. Any other context starts a
        // separate activity from an intent.
        if (context is SingleActivityHost) {
            context?.let {
                BizPageRouter.instance().createFragment(it, state.businessId, BizSource.Suggest)
                    .pushFragment(it, "biz_page" + state.businessId)
            }
        } else {
            context?.let {
                startActivity(BizPageRouter.instance().createIntent(it, state.businessId, BizSource.Suggest))
            }
        }
    }

    @HandlesState(stateClass = SearchSuggestState.LaunchSerpWithRedirectUrl::class)
    private fun launchSerpWithRedirectUrlState(state: SearchSuggestState.LaunchSerpWithRedirectUrl) {
        // Ends the overlay-to-search timing and hides the keyboard before leaving the overlay.
        TimingTracker.finish(TimingIri.SearchOverlayToSearch)
        inputMethodManagerLazy.value?.hideSoftInputFromWindow(view?.windowToken, 0)
        activity?.supportFragmentManager?.U()

        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(state.redirectUrl))
        // requireActivity throws IllegalStateException if the fragment is detached. When the
        // redirect cannot be resolved to an intent, nothing happens after the steps above.
        val parsedIntent = RedirectIntents.resolve(requireActivity(), intent)
        if (parsedIntent != null) {
            // The map-list fragment from the search intents factory takes the resolved intent's
            // extras as its arguments. It is shown with the tag SearchMapListFragment, the same
            // name startSearch looks for in back-stack entries.
            val fragment = (AppDataBase.instance().getIntentFetcher().getSearchIntents()
                .getSearchMapList().create().second as Fragment).also {
                it.arguments = parsedIntent.extras
            }
            (fragment as ShowableFragment).show(requireContext(), "SearchMapListFragment")
        }
    }

    @HandlesState(stateClass = SearchSuggestState.SaveNewTerms::class)
    private fun saveNewTerms(state: SearchSuggestState.SaveNewTerms) {
        // The save runs in a coroutine on this fragment's scope, and the context is checked inside
        // it because the fragment may have detached by the time it runs.
        launch {
            if (context != null) {
                context?.let { it1 -> AppData.current().getSearchHistory().recentTerms.save(it1, state.terms) }
            }
        }
    }

    @HandlesState(stateClass = SearchSuggestState.StartSearch::class)
    private fun startSearch(event: SearchSuggestState.StartSearch) {
        val request = event.searchRequest
        // The search intent is built before the branch, although only the non-picker path reads
        // it.
        val intent = AppDataBase.instance().getIntentFetcher().getSearchIntents().getSearchIntentFactory()
            .createSearchIntent(
                context,
                request,
                event.iriSource,
                RootSingleActivity::class.java,
                event.launchMethod
            )
        // Picker mode sends the term, location text and launch method back to the caller under the
        // search_from_contribution_choose_business_req_key request and then runs
        // parentFragmentManager.U(). No search screen is opened.
        if (arguments?.getBoolean(
                "search_from_contribution_choose_business",
                false
            ) == true
        ) {
            val fragmentResult = bundleOf(
                "search_from_contribution_choose_business_search_text_key" to request.searchTerm,
                "search_from_contribution_choose_business_location_text_key" to request.locationText,
                "search_from_contribution_choose_business_launch_method_key" to event.launchMethod
            )
            sendFragmentResult(
                fragmentResult,
                this,
                "search_from_contribution_choose_business_req_key"
            )
            parentFragmentManager.U()
        } else {
            // Normal mode ends the overlay timing and commits a transaction on the activity's
            // fragment manager involving this fragment before delivering the search.
            TimingTracker.finish(TimingIri.SearchOverlayToSearch)
            activity?.supportFragmentManager?.commit {
                o(this@SearchSuggestInComposeFragment)
            }
            if (arguments?.getBoolean("search_from_list", false) == true) {
                // Delivers the search results to the map list fragment below the overlay.
                activity?.supportFragmentManager?.let {
                    activity?.onBackPressedDispatcher?.c()
                    // The entry at index count - 2 is the one just below the top; with three
                    // entries it is index 1. Only if its name contains SearchMapListFragment is
                    // the fragment found by that name as its tag and handed the intent with
                    // request code 1117 and RESULT_OK.
                    if (it.backStackEntryCount > 1) {
                        val backStaceEntry =
                            it.getBackStackEntryAt(it.backStackEntryCount - 2).name
                        if (backStaceEntry?.contains("SearchMapListFragment") == true) {
                            it.findFragmentByTag(backStaceEntry)
                                ?.onActivityResult(
                                    1117,
                                    Activity.RESULT_OK,
                                    intent
                                )
                        }
                    }
                }
            } else {
                // Otherwise a new map-list fragment is created with the search intent's extras as
                // arguments and pushed under the tag SearchMapListFragment.
                activity?.supportFragmentManager?.U()
                (AppDataBase.instance().getIntentFetcher().getSearchIntents()
                    .getSearchMapList().create().second as Fragment).also {
                    it.arguments = intent.extras
                }.pushFragment(requireContext(), "SearchMapListFragment")
            }
        }
    }

    @HandlesState(stateClass = TrackScreenPerf::class)
    private fun trackScreenPerf(model: TrackScreenPerf) = measureView(
        composeView,
        model.measurementType,
        null
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The != true check treats missing arguments or a missing flag as normal mode, so timing
        // starts and hot buttons are disabled in that case. The same rule applies in onDestroy,
        // onResume and onDisplayed.
        if (arguments?.getBoolean(
                "search_from_contribution_choose_business",
                false
            ) != true
        ) {
            TimingTracker.start(TimingIri.HomeToSearchOverlay)
            hostActivity().disableHotButtons()
        }
        // A fresh ComposeView is created on each call and hosts SearchOverlayInCompose under
        // AppTheme, with this fragment passed in as its host.
        composeView = ComposeView(requireContext()).apply {
            j()
            setContent {
                AppTheme {
                    SearchOverlayInCompose(this@SearchSuggestInComposeFragment)
                }
            }
        }
        return composeView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Restores the host's hot buttons on destroy only in normal mode, pairing with the disable
        // calls in onCreateView and onResume.
        if (arguments?.getBoolean(
                "search_from_contribution_choose_business",
                false
            ) != true
        ) {
            hostActivity().showHotButtons()
        }
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard whenever the fragment pauses, using the window token of the current
        // view, or null if the view is gone.
        inputMethodManagerLazy.value?.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    override fun onResume() {
        super.onResume()
        if (arguments?.getBoolean(
                "search_from_contribution_choose_business",
                false
            ) != true
        ) {
            // Repeats the disable on every resume, so it is applied each time the fragment returns
            // to the foreground and not only at view creation.
            hostActivity().disableHotButtons()
        }
    }

    override val coroutineContext: CoroutineContext
        get() = coroutineContextHolder.coroutineContext

    override fun getSystemUiFlags(view: View): Int? =
        view.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

    override fun onDisplayed(context: Context) {
        super.onDisplayed(context)

        // isAdded is checked before hostActivity(), so the call is skipped when the fragment is no
        // longer attached. In picker mode the hot buttons are left as they are.
        if (isAdded && arguments?.getBoolean("search_from_contribution_choose_business", false) != true) {
            hostActivity()?.hideHotButtons()
        }
    }

    override fun getIri(): Iri = SearchViewIri.SearchOverlay
}
