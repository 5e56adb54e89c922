/*
 * Hosts the onboarding landing screen as Compose content and turns presenter states into
 * navigation. The fragment creates a LandingPagePresenter that shares its event bus and
 * subscription manager. The presenter posts states, and the methods marked with StateHandler start
 * the matching activity. On each resume, the fragment leaves for home if onboarding is already
 * recorded as complete.
 */
package com.dalrolio.android.onboarding.ui.landingpage

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.dalrolio.android.analytics.iris.IriSource
import com.dalrolio.android.appdata.ApplicationSettings
import com.dalrolio.android.deeplinks.DeepLinkUtils
import com.dalrolio.android.navigation.IntentFetcher
import com.dalrolio.android.presentation.Presenter
import com.dalrolio.android.states.StateHandler
import com.dalrolio.android.support.automvi.view.LightspeedMviFragment
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class LandingPageFragment : LightspeedMviFragment<LandingPageEvent, LandingPageState>(null), KoinComponent {
    /**
     * Both dependencies are resolved lazily through Koin, so the first lookup happens when a
     * lifecycle callback or state handler reads them.
     */
    private val applicationSettings: ApplicationSettings by inject()
    private val navigationProvider: IntentFetcher by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // The strategy is set before setContent so the composition is disposed with the view.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent { LandingPageViewModel() }
    }

    override fun createPresenter(): Presenter<LandingPageEvent> {
        // The presenter receives this fragment's event bus and subscription manager, so view
        // events and the presenter's subscriptions go through the same objects.
        return LandingPagePresenter(eventBusHolder.eventBus, subscriptionManager)
    }

    override fun onResume() {
        super.onResume()
        // The check runs in onResume rather than onCreate, so the screen also exits when it
        // becomes visible again after the setting has changed.
        if (applicationSettings.isOnboardingComplete()) {
            startActivity(navigationProvider.mainIntents().home(requireContext()))
            // Finishing removes the landing activity, so pressing back from home does not return
            // here.
            requireActivity().finish()
        }
    }

    @StateHandler(stateClass = LandingPageState.SerpPage::class)
    fun openSERPPage(state: LandingPageState.SerpPage) {
        // The state's uri is wrapped in a VIEW intent and resolved. A null result means no extras
        // were produced, and the code falls back to home.
        val extras = DeepLinkUtils.resolveDeepLinkIntent(requireActivity(), Intent(Intent.ACTION_VIEW, state.uri))
        if (extras != null) {
            val searchMapIntent = navigationProvider.mainIntents().singleActivity(requireContext())
            searchMapIntent.putExtra(
                "DEEPLINK_IN_SINGLE_ACTIVITY",
                "SearchMapListFragment"
            )
            // The resolved extras are added after the fragment tag extra, so a resolved key with
            // the same name replaces it.
            searchMapIntent.putExtras(extras)
            startActivity(searchMapIntent)
        } else {
            startActivity(
                navigationProvider.mainIntents().home(requireContext())
            )
            // Only this fallback path finishes the activity. After a resolved deep link, the
            // landing screen stays underneath.
            requireActivity().finish()
        }
    }

    @StateHandler(stateClass = LandingPageState.SearchSuggest::class)
    fun openSearchSuggest() {
        // The suggest screen gets the skip-onboarding flag and the landing action bar source. The
        // landing activity is not finished here.
        val searchSuggestIntent = navigationProvider.searchIntents().searchSuggest(requireContext())
            .putExtra(
                "DEEPLINK_IN_SINGLE_ACTIVITY",
                "SEARCH_SUGGEST_FRAGMENT_TAG"
            )
            .putExtra("extra_skip_onboarding", true)
            .putExtra("extra.source", IriSource.LandingActionBar)
        startActivity(searchSuggestIntent)
    }

    @StateHandler(stateClass = LandingPageState.EducatorError::class)
    private fun onLandingPageEducatorError() {
        // Educator load errors need no handling on this screen.
    }
}
