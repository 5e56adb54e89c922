/*
 * Coordinates the bottom-tab shell. On creation it fixes the tab pages in the shared
 * BottomTabState off the main thread, posts them, refreshes the badges and replays any pending
 * fragment navigation. Event handlers turn activity results, back-stack changes, more-tab clicks
 * and badge broadcasts into LightspeedState posts. Badge counts come from the notifications
 * controller when a config check or an experiment flag allows them. navigateToPendingFragment
 * reads and clears the pending fragment in tabState and is synchronized because both the
 * background task and an event handler call it.
 */
package com.dalrolio.android.support.lightspeed

import android.app.Activity
import android.os.Looper
import com.dalrolio.android.appdata.notifications.NotificationsCountController as ConfigRepository
import com.dalrolio.android.appdata.notifications.NotificationsCountController
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.bottomtabs.BottomTabConfig
import com.dalrolio.android.bottomtabs.BottomTabState
import com.dalrolio.android.experimentflags.b2bBadgeFlag
import com.dalrolio.android.experimentparams.ExperimentParam
import com.dalrolio.android.experimentflags.ExperimentFlags as Experiments
import com.dalrolio.android.experimenttypes.isSupportedType
import com.dalrolio.android.mvicore.RxErrorHandler
import com.dalrolio.android.events.ActivityResultEvent
import com.dalrolio.android.events.EventHandler
import com.dalrolio.android.mvischedulers.AppSchedulers
import com.dalrolio.android.statechanges.StateChange
import com.dalrolio.android.support.lightspeed.LightspeedSettings as BizPageRepository
import com.dalrolio.android.tabs.TabController
import androidx.lifecycle.LifecycleOwner
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class LightspeedPresenter(
    eventBusRx: EventBusRx,
    private val tabState: BottomTabState,
    tabConfig: BottomTabConfig,
) : AutoMviPresenter<LightspeedEvent, LightspeedState>(eventBusRx), KoinComponent {
    private val tabControllerLazy = inject<TabController>()
    private val profileServiceLazy = inject<BizPageRepository>()
    private val badgeServiceLazy = inject<ConfigRepository>()
    private val userServiceLazy = inject<Any>()
    private val notificationsCountLazy = inject<NotificationsCountController>()
    private val experimentsLazy = inject<Experiments>()
    /**
     * A nested presenter sharing this bus and tab state; onCreate attaches it to the bus
     * lifecycle.
     */
    private val bottomBarPresenter = LightspeedBottomBarPresenter(eventBusRx, tabState, tabConfig)

    override fun onCreate(owner: LifecycleOwner) {
        bottomBarPresenter.observeLifecycle(eventBus.lifecycle)
        // onCreate must run on the main thread, or check throws an IllegalStateException.
        check(Looper.myLooper() == Looper.getMainLooper()) {
            "You don't need to use this if you're already on a background thread!"
        }
        // Assign the tab pages off the main thread, then post them with the badges and any pending navigation
        val completable = io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction {
            // The last assignments win, so the posted pages are PROJECTS, ME, COLLECTIONS and MORE
            // for tabs two to five.
            with(tabState) {
                thirdTab = ThirdBottomTabPage.COLLECTIONS_TAB
                fourthTab = FourthBottomTabPage.MORE_TAB
                // resolve the tab controller before the tab pages are assigned
                tabControllerLazy.value
                secondTab = SecondBottomTabPage.PROJECTS_TAB
                thirdTab = ThirdBottomTabPage.ME_TAB
                fourthTab = FourthBottomTabPage.COLLECTIONS_TAB
                fifthTab = FifthBottomTabPage.MORE_TAB
                postState(
                    LightspeedState.TabPagesLoaded(
                        secondTab,
                        thirdTab,
                        fourthTab,
                        fifthTab
                    )
                )
            }

            // update badges
            refreshBadges(false)

            // Runs after the pages are posted, so a pending navigation targets tabs that already
            // exist.
            navigateToPendingFragment()
        }.subscribeOn(AppSchedulers.instance.background)
        // Errors go to RxErrorHandler, and completion does nothing.
        val observer = io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver(RxErrorHandler(), {})
        completable.subscribe(observer)
        // Registered so the background task is disposed along with the presenter's other
        // subscriptions.
        addDisposable(observer)
    }

    @EventHandler(eventClass = ActivityResultEvent.Received::class)
    fun onActivityResult(event: ActivityResultEvent.Received) {
        // Only successful results are read. Request code 1118 reads extra_biz_id and 1130 reads
        // security_settings_tag_id; any other code yields null.
        if (event.resultCode == Activity.RESULT_OK) {
            val result = if (event.requestCode == 1118) {
                event.data?.extras?.getString("extra_biz_id")
            } else if (event.requestCode == 1130) {
                event.data?.extras?.getString("security_settings_tag_id")
            } else {
                null
            }

            result?.let {
                // A business result is posted only when non-empty. A security result is posted
                // only when it equals the expected value.
                if (event.requestCode == 1118 && result.isNotEmpty()) {
                    postStateChange(
                        StateChange.WithData(
                            LightspeedState.BusinessResult,
                            result
                        )
                    )
                } else if (event.requestCode == 1130 && result == "security_settings_tag_id_value") {
                    postStateChange(
                        StateChange.WithData(
                            LightspeedState.SecuritySettingsResult,
                            result
                        )
                    )
                }
            }
        }
    }

    @EventHandler(eventClass = LightspeedEvent.EmptyBackStackReached::class)
    fun onEmptyBackStackReached() {
        postState(LightspeedState.ReturnToRoot)
    }

    @EventHandler(eventClass = LightspeedEvent.MoreTabActivityFeedClicked::class)
    fun onMoreTabActivityFeedClicked() {
        postState(LightspeedState.OpenActivityFeed())
    }

    @EventHandler(eventClass = LightspeedEvent.MoreTabCollectionsClicked::class)
    fun onMoreTabCollectionsClicked() {
        val collectionsFragmentTag: String
        // When collections occupies the fourth tab, that tab is shown and its fragment tag is
        // used; otherwise the standalone collections tag is used.
        if (FourthBottomTabPage.COLLECTIONS_TAB.equals(tabState.fourthTab)) {
            postState(LightspeedState.ShowCollectionsTab)
            collectionsFragmentTag = "fragment4"
        } else {
            collectionsFragmentTag = "collections_tag"
        }
        postState(LightspeedState.OpenCollections(collectionsFragmentTag))
    }

    @EventHandler(eventClass = LightspeedEvent.ViewModelUpdated::class)
    @Suppress("UNUSED")
    fun onViewModelUpdated() {
        // Check whether there is a pending fragment to navigate to.
        navigateToPendingFragment()
    }

    @EventHandler(eventClass = LightspeedEvent.BadgeUpdateReceived::class)
    fun onBadgeUpdateReceived(event: LightspeedEvent.BadgeUpdateReceived) {
        refreshBadges(event.showMoreTabBadge)
    }

    @EventHandler(eventClass = LightspeedEvent.BackStackPopped::class)
    fun onBackStackPopped(event: LightspeedEvent.BackStackPopped) {
        val backstackSize = event.backStackSize
        // A size of 1 posts only ReturnToRoot and returns. A size of 2 or more also posts
        // MultipleBackStackEntries before BackStackChanged. A size of 0 posts only
        // BackStackChanged.
        if (backstackSize == 1) {
            postState(LightspeedState.ReturnToRoot)
            return
        } else if (backstackSize >= 2) {
            postState(LightspeedState.MultipleBackStackEntries)
        }
        postState(LightspeedState.BackStackChanged)
    }

    fun refreshBadges(showMoreTabBadge: Boolean) {
        val experiments = experimentsLazy.value
        val flagType = Boolean::class
        // Throws an IllegalArgumentException if Boolean flags are not supported, before any badge
        // state is posted.
        if (!isSupportedType(flagType)) {
            throw IllegalArgumentException("Type $flagType is not supported")
        }
        val flag = b2bBadgeFlag
        val showB2BBadge = experiments.flagResolver.resolve(
            ExperimentParam(flag.key, flag.defaultValue, Boolean::class)
        )
        val userBadgeCount: Int
        val userReviewCount: Int
        val b2bBadgeCount: Int

        // Counts are read only if the badge count is enabled or the B2B flag is on; otherwise all
        // three are zero.
        if (badgeServiceLazy.value.isBadgeCountEnabled() || showB2BBadge.getValue()) {
            userBadgeCount = notificationsCountLazy.value.getUserBadgeCount()
            userReviewCount = notificationsCountLazy.value.getUserReviewCount()
            b2bBadgeCount = notificationsCountLazy.value.b2bBadgeCount
        } else {
            userBadgeCount = 0
            userReviewCount = 0
            b2bBadgeCount = 0
        }
        // Tab control show badge on more tab
        val tabShowBadgeCount = if (userBadgeCount > 0 && showB2BBadge.getValue()) true else showMoreTabBadge

        // The more-tab badge is forced on when there are user badges and the B2B flag is on. For
        // example, a count of 3 with the flag on gives true; a count of 0 falls back to
        // showMoreTabBadge.
        with(tabState) {
            postState(
                LightspeedState.BadgesUpdated(
                    userBadgeCount,
                    userReviewCount,
                    b2bBadgeCount,
                    tabShowBadgeCount,
                    secondTab,
                    thirdTab,
                    fourthTab
                )
            )
        }
    }

    @Synchronized
    fun navigateToPendingFragment() {
        // A null pending fragment is treated as empty and leads to NoPendingNavigation.
        val pendingFragment = tabState.pendingFragment ?: ""
        if (pendingFragment.isNotEmpty()) {
            val navigateAction = LightspeedState.NavigateToFragment(pendingFragment, tabState.pendingFragmentArguments)
            // clear the pending navigation
            tabState.pendingFragment = null
            tabState.pendingFragmentArguments = null
            // Home navigation uses the first tab's tag and resets the pending home navigation
            // flag.
            if (pendingFragment == "HomeMviFragment") {
                navigateAction.tag = "fragment1"
                profileServiceLazy.value.setPendingHomeNavigation(false)
            }

            // Project fragments show the projects tab and clear both the old fragment and the
            // second tab's fragment before navigating there.
            if (
                pendingFragment == "ProjectsWorkspaceHomeFragment" ||
                pendingFragment == "ProjectFragment"
            ) {
                postState(LightspeedState.ShowProjectsTab)
                postState(LightspeedState.ClearFragment(pendingFragment))
                postState(LightspeedState.ClearFragment("fragment2"))
                navigateAction.tag = "fragment2"
            }
            // Posted last, after any tag change above, so the view receives the final tag.
            postState(navigateAction)
        } else {
            postState(LightspeedState.NoPendingNavigation)
        }
    }
}
