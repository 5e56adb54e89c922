/*
 * Turns bottom-bar events into navigation states for the screen. Each @EventHandler method
 * receives one LightspeedBottomBarEvent, checks the tab layout in tabConfig and the fragment the
 * tracker reports as current, and posts a state only when navigation is needed. Tapping the tab
 * that is already shown usually does nothing or posts ScrollToTop. The login, settings, analytics
 * and experiment dependencies are resolved from Koin lazily on first use, so constructing the
 * presenter does not require them to be registered yet.
 */
package com.dalrolio.android.support.lightspeed

import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.analytics.iris.IriSource
import com.dalrolio.android.analytics.iris.TimingIri
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.support.lightspeed.LightspeedSettings as BizPageRepository
import com.dalrolio.android.bottomtabs.BottomTabsConfig
import com.dalrolio.android.bottomtabs.CurrentFragmentTracker
import com.dalrolio.android.bottomtabs.FragmentTracker
import com.dalrolio.android.appdata.webrequests.LoginManager as ConfigRepository
import com.dalrolio.android.model.onboarding.enums.RegistrationType
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.statechanges.StateChange
import com.dalrolio.android.projects.ProjectsExperiment
import com.dalrolio.android.tabanalytics.BottomTabClickRecorder
import com.dalrolio.android.timing.TimingTracker as IriTimer
import com.dalrolio.android.metrics.AnalyticsTracker
import com.dalrolio.android.util.YelpLog

import kotlin.LazyThreadSafetyMode

class LightspeedBottomBarPresenter(eventBusRx: EventBusRx, private val tabConfig: BottomTabsConfig, fragmentTracker: CurrentFragmentTracker) :
    AutoMviPresenter<LightspeedBottomBarEvent, LightspeedBottomBarState>(eventBusRx), org.koin.core.component.KoinComponent {
    /**
     * Only currentFragmentTag() is read from this tracker; its result is compared against the tab
     * tags in the companion object.
     */
    private val fragmentTracker: FragmentTracker = fragmentTracker
    /**
     * Each SYNCHRONIZED lazy resolves its Koin definition once, on first access, and reuses that
     * instance for the presenter's lifetime. A missing definition fails only at that first access.
     */
    private val loginStateLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<ConfigRepository>(ConfigRepository::class, null, null)
    }
    private val userStateLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<BizPageRepository>(BizPageRepository::class, null, null)
    }
    private val irisLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<AnalyticsTracker>(AnalyticsTracker::class, null, null)
    }
    /**
     * The default lazy mode is also synchronized. This builds a fresh recorder per presenter
     * instead of fetching one from Koin.
     */
    private val screenLazy = lazy { BottomTabClickRecorder() }
    private val unusedLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<ServicesRepo>(ServicesRepo::class, null, null)
    }
    private val experimentLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<ProjectsExperiment>(ProjectsExperiment::class, null, null)
    }
    /**
     * Caches the map-search setting value on first read, so later changes to that setting are not
     * seen by this presenter.
     */
    private val mapSearchEnabledLazy = lazy { userStateLazy.value.mapSearchSetting().value }

    /**
     * Records the name of the selected bottom tab button.
     */
    @EventHandler(eventClass = LightspeedBottomBarEvent.BottomBarButtonSelected::class)
    fun onBottomBarButtonSelected(event: LightspeedBottomBarEvent.BottomBarButtonSelected) {
        val recorder = screenLazy.value
        // Because this when is used as an expression, it must cover every BottomTabId, and a new
        // id needs a case here before the code compiles. Search records the fixed name SEARCH,
        // while every other id records the name of a configured page.
        val buttonName = when (event.tabId) {
            BottomTabId.Search -> "SEARCH"
            BottomTabId.First -> tabConfig.secondTabPage.config.name
            BottomTabId.Second -> tabConfig.thirdTabPage.config.name
            BottomTabId.Third -> tabConfig.fourthTabPage.config.name
            BottomTabId.Fourth -> tabConfig.fifthTabPage.config.name
        }
        recorder.record(buttonName)
    }



    @EventHandler(eventClass = LightspeedBottomBarEvent.FirstTabButtonClicked::class)
    fun onFirstTabButtonClicked() {
        // The value comes from searchMapListSetting; when it is true, the first tab leads to the
        // search map list.
        val loggedIn = userStateLazy.value.searchMapListSetting().value

        if (loggedIn) {
            // Example: with both settings true and SearchMapListFragment current, a tap posts
            // ScrollToTop. With map search false and the same fragment current, nothing is posted.
            if (mapSearchEnabledLazy.value) {
                if (fragmentTracker.currentFragmentTag() == "SearchMapListFragment") {
                    postState(LightspeedBottomBarState.ScrollToTop)
                } else {
                    postState(LightspeedBottomBarState.SearchMapListState())
                }
            } else {
                runIfNotCurrent("SearchMapListFragment") {
                    postState(LightspeedBottomBarState.SearchMapListState())
                }
            }
        } else {
            // Tapping the first tab while it is shown scrolls to top; from another tab it opens home.
            if (fragmentTracker.currentFragmentTag() == TAG_FIRST) {
                postState(LightspeedBottomBarState.ScrollToTop)
            } else {
                // This case posts a LightspeedState through eventBus.postState rather than posting
                // a bottom-bar state through the presenter's own postState.
                eventBus.postState(LightspeedState.Home)
            }
        }
    }

    @EventHandler(eventClass = LightspeedBottomBarEvent.SecondTabButtonClicked::class)
    fun onSecondTabButtonClicked() {
        // The whole branch is skipped when TAG_SECOND is current, so a repeat tap sends no
        // analytics event either.
        runIfNotCurrent(TAG_SECOND) {
            when (tabConfig.secondTabPage) {
                SecondBottomTabPage.ME_TAB -> navigateToProfile(this@LightspeedBottomBarPresenter, TAG_SECOND)
                SecondBottomTabPage.PROJECTS_TAB -> {
                    irisLazy.value.track(EventIri.HotButtonProjects, null, emptyMap<String, Any>())
                    // Logged-out users reach the projects tab only when the experiment allows
                    // logged-out access. Otherwise a Registration state change is posted with
                    // PROJECT_TAB as its extra.
                    if (!loginStateLazy.value.isLoggedIn() && !experimentLazy.value.isLoggedOutAccessEnabled) {
                        postStateChange(
                            StateChange.WithExtra(
                                LightspeedBottomBarState.Registration,
                                RegistrationType.PROJECT_TAB.toString()
                            )
                        )
                    } else {
                        postState(LightspeedBottomBarState.ProjectsTabState(IriSource.ProjectsTab))
                    }
                }
                else -> {}
            }
        }
    }

    @EventHandler(eventClass = LightspeedBottomBarEvent.ThirdTabButtonClicked::class)
    fun onThirdTabButtonClicked() {
        when (tabConfig.thirdTabPage) {
            ThirdBottomTabPage.COLLECTIONS_TAB -> {
                // The state object is built before the current-tab check, but the collections
                // timer is started and the state posted only when TAG_THIRD is not current.
                val collectionsTabState = LightspeedBottomBarState.CollectionsTabState(TAG_THIRD)
                runIfNotCurrent(TAG_THIRD) {
                    IriTimer.start(TimingIri.HomeToCollectionsFragment)
                    postState(collectionsTabState)
                }
            }
            ThirdBottomTabPage.ME_TAB -> runIfNotCurrent(TAG_THIRD) {
                navigateToProfile(this, TAG_THIRD)
            }
            else -> {}
        }
    }

    @EventHandler(eventClass = LightspeedBottomBarEvent.FourthTabButtonClicked::class)
    fun onFourthTabButtonClicked() {
        // Follows the same pattern as the third tab, keyed on TAG_FOURTH, and also handles
        // MORE_TAB.
        when (tabConfig.fourthTabPage) {
            FourthBottomTabPage.COLLECTIONS_TAB -> {
                val collectionsTabState = LightspeedBottomBarState.CollectionsTabState(TAG_FOURTH)
                runIfNotCurrent(TAG_FOURTH) {
                    IriTimer.start(TimingIri.HomeToCollectionsFragment)
                    postState(collectionsTabState)
                }
            }
            FourthBottomTabPage.MORE_TAB -> {
                val moreTabState = LightspeedBottomBarState.MoreTabState(TAG_FOURTH)
                runIfNotCurrent(TAG_FOURTH) {
                    postState(moreTabState)
                }
            }
            else -> {}
        }
    }

    @EventHandler(eventClass = LightspeedBottomBarEvent.FifthTabButtonClicked::class)
    fun onFifthTabClicked() {
        runIfNotCurrent(TAG_FIFTH) {
            when (tabConfig.fifthTabPage) {
                FifthBottomTabPage.MORE_TAB -> postState(LightspeedBottomBarState.MoreTabState(TAG_FIFTH))
                // A NONE fifth page only reports a remote error naming the config; no state is
                // posted.
                FifthBottomTabPage.NONE -> YelpLog.remoteError(IllegalStateException("""
                        User should not be able to click fifth tab
                        if the config is set to ${tabConfig.fifthTabPage}
                        """.trimIndent()
                ))
                else -> {}
            }
        }
    }

    @EventHandler(eventClass = LightspeedBottomBarEvent.ShowMoreCoachMarkEvent::class)
    fun onShowMoreCoachMarkEvent() {
        // The fourth page is checked first: if its button config is MORE, ShowMoreCoachMark is
        // posted and the fifth page is ignored. Only otherwise does a MORE fifth page post
        // ShowProfileCoachMark, and with neither, nothing is posted.
        val secondConfig = tabConfig.fourthTabPage
        val thirdConfig = tabConfig.fifthTabPage
        when  {
            secondConfig.config == BottomTabButtonConfig.MORE -> postState(LightspeedBottomBarState.ShowMoreCoachMark)
            thirdConfig.config == BottomTabButtonConfig.MORE -> postState(LightspeedBottomBarState.ShowProfileCoachMark)
        }
    }

    /**
     * Runs [action] unless the fragment tagged [tabTag] is already the current one.
     */
    fun runIfNotCurrent(tabTag: String, action: () -> Unit) {
        // Example: with fragment3 current, runIfNotCurrent(TAG_THIRD) skips the action, while
        // runIfNotCurrent(TAG_FOURTH) runs it.
        if (fragmentTracker.currentFragmentTag() != tabTag) action()
    }

    /**
     * Shared by the second and third tabs when either is configured as ME_TAB. Logged-in users get
     * a ProfileTabState for the given tag after the profile timer starts; other users get a
     * Registration state change with ME_TAB as its extra.
     */
    private fun navigateToProfile(presenter: LightspeedBottomBarPresenter, tabTag: String) {
        if (presenter.loginStateLazy.value.isLoggedIn()) {
            IriTimer.start(TimingIri.HomeToProfileFragment)
            val profileTabState = LightspeedBottomBarState.ProfileTabState(tabTag)
            presenter.postState(profileTabState)
        } else {
            presenter.postStateChange(StateChange.WithExtra(LightspeedBottomBarState.Registration, RegistrationType.ME_TAB.toString()))
        }
    }
    companion object {
        /**
         * These tags must equal the tags the fragment tracker reports for each tab's fragment, or
         * runIfNotCurrent and the scroll-to-top check never see a tab as current.
         */
        const val TAG_FIRST = "fragment1"
        const val TAG_SECOND = "fragment2"
        const val TAG_THIRD = "fragment3"
        const val TAG_FOURTH = "fragment4"
        const val TAG_FIFTH = "fragment5"
    }
}
