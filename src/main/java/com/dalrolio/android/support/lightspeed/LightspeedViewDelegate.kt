/*
 * Drives a single-activity screen with bottom tabs as the view side of an MVI loop.
 * createPresenter loads the Koin module and builds a presenter from a tab config seeded by the
 * activity's intent extras. Each @StateHandler method renders the state class named in its
 * annotation by showing a fragment through showFragment, changing the bottom nav bar, popping the
 * back stack, starting an activity or showing a tooltip. User input flows the other way through
 * viewHelper.sendEvent, as on back press. onStart registers a back callback and four broadcast
 * receivers, and onDestroy unregisters the receivers, so those two calls stay paired.
 */
package com.dalrolio.android.support.lightspeed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.dalrolio.android.R
import com.dalrolio.android.utils.ActivityLauncher
import io.reactivex.rxjava3.core.Flowable
import com.dalrolio.android.appdata.AppData as AppDataBase
import com.dalrolio.android.appdata.ApplicationSettings
import com.dalrolio.android.badge.BadgeDrawable
import com.dalrolio.android.bizpage.BizPageFragmentProvider
import com.dalrolio.android.contextutils.findActivity
import com.dalrolio.android.cookbook.tooltip.CookbookTooltip
import com.dalrolio.android.fragmentnav.showFragment
import com.dalrolio.android.lightspeedrouting.LightspeedFragmentCallbacks
import com.dalrolio.android.lightspeedrouting.LightspeedLayoutHelper
import com.dalrolio.android.lightspeedrouting.LightspeedRouterHost
import com.dalrolio.android.lightspeedrouting.LightspeedTabConfig
import com.dalrolio.android.model.onboarding.enums.RegistrationType
import com.dalrolio.android.home.model.app.inappeducation.InAppEducationManager
import com.dalrolio.android.presentation.Presenter
import com.dalrolio.android.mvistate.RouterState
import com.dalrolio.android.states.StateHandler
import com.dalrolio.android.receiverutils.registerReceiverCompat
import com.dalrolio.android.routing.OnboardingRoute
import com.dalrolio.android.routing.SearchFragmentProvider
import com.dalrolio.android.ui.activities.search.SearchIntents
import com.dalrolio.android.settingsext.setBoolean
import com.dalrolio.android.support.YelpActivity
import com.dalrolio.android.support.automvi.view.AutoMviViewDelegate
import com.dalrolio.android.support.automvi.view.getViewScope
import com.dalrolio.android.support.moretab.MoreTabFragment
import com.dalrolio.android.utils.ObjectDirtyEvent
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import java.lang.ref.WeakReference

/**
 * The secondary constructor below casts its View to FrameLayout, so a layout of any other type
 * fails with ClassCastException. resultFlow is only re-exposed through onActivityResultFlowable.
 * backPressedDispatcher is only used in onStart.
 */
class LightspeedViewDelegate(
    layout: FrameLayout,
    lifecycle: Lifecycle,
    private val activityLauncher: ActivityLauncher,
    private val backPressedDispatcher: OnBackPressedDispatcher,
    private val resultFlow: Flowable<ActivityLauncher.ActivityResult>,
) : AutoMviViewDelegate<LightspeedEvent, LightspeedState>(layout, lifecycle), KoinComponent {

    private val rootLayout by lazy { layout }

    private val tooltipCompanion = CookbookTooltip

    private val applicationSettings: ApplicationSettings by inject()

    /**
     * Bound by view id through viewHelper. The badge, tab-config, More and tooltip handlers below
     * all read its tabs.
     */
    val bottomNavBar by viewHelper.bindView<LightspeedBottomNavBar>(R.id.lighthouse_bottom_nav_bar)

    /**
     * Held weakly so that repeated More states reuse the same fragment while something else still
     * references it. Once the referent is collected, displayMoreFragment creates a new
     * MoreTabFragment and stores a fresh reference.
     */
    private var moreTabFragmentRef: WeakReference<MoreTabFragment?> = WeakReference(null)
    /**
     * Told which fragment becomes visible again after a back press or a reconfigured pop.
     * onDestroy also unregisters it as fragment lifecycle callbacks, so it must be a
     * LightspeedFragmentCallbacks.
     */
    var backStackListener: LightspeedFragmentCallbacks? = null
    /**
     * Delegates to backStackListener, so setting either property sets both.
     */
    var fragmentLifecycleCallbacks: LightspeedFragmentCallbacks? by this::backStackListener

    /** The results of the screens this one started, as the host activity gets them. */
    val onActivityResultFlowable: Flowable<ActivityLauncher.ActivityResult> get() = resultFlow

    /** Opens the More tab, for the host's own more entry. */
    val onExtraMoreTab = Runnable { bottomNavBar.moreTab()?.callOnClick() }

    /** As the home screen builds it: in its content frame, as the single activity [host] of the tabs. */
    constructor(
        layout: View,
        lifecycle: Lifecycle,
        activityLauncher: ActivityLauncher,
        backPressedDispatcher: OnBackPressedDispatcher,
        host: SingleActivityHost,
        resultFlow: Flowable<ActivityLauncher.ActivityResult>,
        inAppEducationManager: InAppEducationManager,
    ) : this(layout as FrameLayout, lifecycle, activityLauncher, backPressedDispatcher, resultFlow)

    /**
     * Each receiver is given this delegate. All four are registered in onStart and unregistered in
     * onDestroy.
     */
    private val categoryNotificationsReceiver = CategoryNotificationsReceiver(this)

    private val projectUnreadBidderCountReceiver = ProjectUnreadBidderCountReceiver(this)

    private val displayMoreTabBadgeReceiver = DisplayMoreTabBadgeReceiver(this)

    private val displayMoreTabToolTipReceiver = DisplayMoreTabToolTipReceiver(this)

    private val layoutHelper = LightspeedLayoutHelper(this, layout)

    override fun onStart(lifecycleOwner: LifecycleOwner) {
        // The callback is enabled from creation, so it takes every back press while the owner is
        // started. With an empty back stack it returns without doing anything, so the press is
        // consumed rather than passed on.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val fm = fragmentManager
                if (fm.backStackEntryCount <= 0) {
                    return
                }
                // The top entry's name and the stack size go to the presenter as a BackPressed
                // event, and this callback does not pop anything itself. For example, with 3
                // entries the event carries 3 and the name of entry 2.
                val backStackEntry = fm.getBackStackEntryAt(fm.backStackEntryCount - 1)
                viewHelper.sendEvent(LightspeedEvent.BackPressed(fm.backStackEntryCount, backStackEntry.name))
                if (fm.backStackEntryCount > 1) {
                    // hand the fragment that the pop reveals to the listener
                    val lastEntry = fm.getBackStackEntryAt(fm.backStackEntryCount - 2)
                    // The lookup uses the back-stack entry name as the fragment tag, so it assumes
                    // fragments were added with their tag as the entry name. If no fragment
                    // matches, the listener is not called.
                    fm.findFragmentByTag(lastEntry.name)?.let { backStackListener?.onFragmentResumed(fm, it) }
                }
            }
        }
        // Passing lifecycleOwner ties the callback to that lifecycle, so the dispatcher removes it
        // when the owner is destroyed.
        backPressedDispatcher.addCallback(lifecycleOwner, callback)
        val context = container.context
        // Each filter is built by ObjectDirtyEvent.intentFilterFor from one action string, one per
        // receiver.
        context.registerReceiverCompat(
            categoryNotificationsReceiver,
            ObjectDirtyEvent.intentFilterFor("com.dalrolio.android.notifications.count.update"),
            false,
        )
        context.registerReceiverCompat(
            projectUnreadBidderCountReceiver,
            ObjectDirtyEvent.intentFilterFor("com.dalrolio.android.unread.project.bidder.count.update"),
            false,
        )
        context.registerReceiverCompat(displayMoreTabBadgeReceiver, ObjectDirtyEvent.intentFilterFor("com.dalrolio.android.display.more.tab.badge"), false)
        context.registerReceiverCompat(displayMoreTabToolTipReceiver, ObjectDirtyEvent.intentFilterFor("com.dalrolio.android.display.more.tab.tooltip"), false)
    }

    /**
     * The receivers registered in onStart, including the bidder-count receiver, are unregistered
     * here.
     */
    override fun onDestroy(lifecycleOwner: LifecycleOwner) {
        // Context.unregisterReceiver throws IllegalArgumentException for a receiver that isn't
        // registered, so these calls require that onStart ran on this delegate.
        super.onDestroy(lifecycleOwner)
        container.context.unregisterReceiver(categoryNotificationsReceiver)
        container.context.unregisterReceiver(projectUnreadBidderCountReceiver)
        container.context.unregisterReceiver(displayMoreTabBadgeReceiver)
        container.context.unregisterReceiver(displayMoreTabToolTipReceiver)
        // Skipped when no listener was set.
        backStackListener?.let { fragmentManager.unregisterFragmentLifecycleCallbacks(it) }
    }

    @StateHandler(stateClass = LightspeedState.ActivityFeed::class)
    fun displayActivityFeedFragment(state: LightspeedState.ActivityFeed) {
        // Resolved from Koin by qualifier name. The fragment is shown under the tag the state
        // supplies.
        val fragment = get<Fragment>(named("FeedFragment"))

        fragment.showFragment(
            context = container.context,
            tag = state.tag,
        )
    }

    @StateHandler(stateClass = LightspeedState.ActivityFeedPressed::class)
    fun onSetActivityFeedPressedState() {
        // ActivityFeedPressed and CollectionsPressed both click the third tab, so the nav bar's
        // own click handling performs the switch.
        bottomNavBar.thirdTab.callOnClick()
    }

    @StateHandler(stateClass = LightspeedState.Collections::class)
    fun displayCollectionsFragment(state: LightspeedState.Collections) {
        val fragment = get<Fragment>(named("CollectionsTabFragment"))

        fragment.showFragment(
            context = container.context,
            tag = state.tag,
        )
    }

    @StateHandler(stateClass = LightspeedState.CollectionsPressed::class)
    fun onSetCollectionsPressedState() {
        bottomNavBar.thirdTab.callOnClick()
    }

    @StateHandler(stateClass = LightspeedState.PopBackstackImmediate::class)
    fun onPopBackstackImmediate(state: LightspeedState.PopBackstackImmediate) {
        // POP_BACK_STACK_INCLUSIVE pops the named entry and every entry above it, synchronously.
        // If no entry has that name, nothing is popped.
        fragmentManager.popBackStackImmediate(state.name, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    /**
     * Only an AppCompatActivity context is finished; with any other context this does nothing.
     */
    @StateHandler(stateClass = LightspeedState.EmptyBackStack::class)
    fun onHandleEmptyBackStack() {
        (container.context as? AppCompatActivity)?.finish()
    }

    /**
     * Only runs when the found activity is a YelpActivity.
     */
    @StateHandler(stateClass = LightspeedState.HotButtons::class)
    fun onShowHotButtons() {
        (findActivity(container.context) as? YelpActivity)?.showHotButtons()
    }

    @StateHandler(stateClass = LightspeedState.BadgeButtonData::class)
    fun onBadgeButtonData(state: LightspeedState.BadgeButtonData) {
        val numberOfMoveUnservicedProjects = state.badgeCount
        // A count of 0 or less leaves the third-tab badge as it was; nothing here hides it. For
        // example, a count of 3 with the third tab configured as ME calls showMeTabBadge(3).
        if (numberOfMoveUnservicedProjects > 0) {
            when (state.thirdTabPage()?.getConfig()) {
                BottomTabButtonConfig.ME -> bottomNavBar.showMeTabBadge(numberOfMoveUnservicedProjects)
                else -> bottomNavBar.showThirdTabBadge(numberOfMoveUnservicedProjects)
            }
        }
        // When the second tab is Projects and there are no unread bidders, the icon is reset to a
        // BadgeDrawable with count 0, which replaces any earlier Projects badge.
        if (state.secondTabPage?.getConfig() == BottomTabButtonConfig.PROJECTS) {
            if (state.unreadBidderCount > 0) {
                bottomNavBar.showProjectsBadge(state.unreadBidderCount)
            } else {
                val icon = R.drawable.project_inbox_v2_24x24
                bottomNavBar.setTabIcon(
                    bottomNavBar.secondTab,
                    BadgeDrawable(bottomNavBar.context, 0, icon, icon, false),
                )
            }
        }
        // The More badge reuses badgeCount, not a count of its own, so it can be shown with 0.
        // When the fourth tab isn't More, the badge is hidden instead.
        if (state.showMoreBadge) {
            val pageNumber = state.fourthTabPage()
            if (pageNumber?.getConfig() == BottomTabButtonConfig.MORE) {
                bottomNavBar.showMoreTabBadge(numberOfMoveUnservicedProjects)
            } else {
                bottomNavBar.hideMoreTabBadge()
            }
        }
    }

    @StateHandler(stateClass = LightspeedState.BottomTabConfig::class)
    fun onBottomTabConfig(state: LightspeedState.BottomTabConfig) {
        bottomNavBar.configureTab(bottomNavBar.secondTab, state.secondTab.getConfig())
        bottomNavBar.configureTab(bottomNavBar.thirdTab, state.thirdTab.getConfig())
        bottomNavBar.configureTab(bottomNavBar.fourthTab, state.fourthTab.getConfig())
        // The fifth tab is hidden when the fourth tab already is More or when no fifth page is
        // set. For example, a fourth tab of MORE hides the fifth tab whatever fifthTab holds.
        if (state.fourthTab.getConfig() == BottomTabButtonConfig.MORE || state.fifthTab == FifthBottomTabPage.NONE) {
            bottomNavBar.fifthTab.visibility = View.GONE
        } else {
            bottomNavBar.configureTab(bottomNavBar.fifthTab, state.fifthTab.getConfig())
        }
    }

    @StateHandler(stateClass = LightspeedState.Home::class)
    fun displayHomeFrag(state: LightspeedState.Home) {
        // The home fragment comes from the view scope, not the global Koin scope. It always uses
        // the fixed tag "fragment1", whatever the state holds, which matches the tag
        // displayFragment uses for HomeMviFragment.
        val fragment = getViewScope().get<Fragment>(named("HomeMviFragment"))
        fragment.showFragment(
            context = container.context,
            tag = "fragment1",
        )
    }

    @StateHandler(stateClass = LightspeedState.DisplayFragment::class)
    fun displayFragment(state: LightspeedState.DisplayFragment) {
        // Both key spellings are read, and businessId wins when it is non-empty. For example,
        // businessId "" and business_id "b42" give bizId "b42". With no extras at all, bizId is
        // "".
        var bizId = intentExtras?.getString("businessId", null).orEmpty()
        val businessId = intentExtras?.getString("business_id", null).orEmpty()
        bizId = bizId.ifEmpty { businessId }
        // The extras are copied, so the activity's own intent Bundle is not changed. The copy
        // carries the id under both keys. With no intent extras, extras stays null.
        val extras = intentExtras?.deepCopy()?.apply {
            putString("business_id", bizId)
            putString("businessId", bizId)
        }
        container.apply {
            val parentFragTag = state.parentFragmentTag
            if (parentFragTag != null) {
                // A parent tag of "ProfileFragment" with bizId "b42" becomes "ProfileFragmentb42".
                // HomeMviFragment instead maps to "fragment1".
                val parentFragTagWithBizId = "$parentFragTag$bizId"

                val parentFragTagHack = if (parentFragTag == "HomeMviFragment") {
                    "fragment1"
                } else {
                    parentFragTagWithBizId
                }

                // The parent, when the state names one, is shown before the target, and both get
                // the same extras.
                getFragmentForTag(parentFragTag).showFragment(
                    context = context,
                    tag = parentFragTagHack,
                    args = extras,
                )
            }
        }

        val targetFragTag = state.targetTag
        // With no target tag, the tag becomes fragmentTag plus bizId, for example "BizFragb42".
        // Otherwise the target tag is used as given.
        val targetFragTagHack = if (targetFragTag.isNullOrEmpty()) {
            "${state.fragmentTag}${bizId}"
        } else {
            state.targetTag ?: state.fragmentTag
        }

        getFragmentForTag(state.fragmentTag).showFragment(
            context = container.context,
            tag = targetFragTagHack,
            args = extras,
        )
    }

    @StateHandler(stateClass = LightspeedState.Search::class)
    fun displaySearchFragment(state: LightspeedState.Search) {
        // The args come either from the activity intent or from the state's own intent, and either
        // can be null.
        val args = if (state.passIntentExtras) {
            intentExtras
        } else {
            state.intent?.extras
        }
        val fragment = SearchFragmentProvider.instance().createSearchFragment().second
        // The fragment's arguments are set from a fresh search intent, while args are passed to
        // showFragment separately.
        fragment.arguments = SearchIntents.instance().createSearchIntent(container.context).extras
        // Unlike the other handlers, this one passes clearBackstack = false explicitly.
        fragment.showFragment(
            context = container.context,
            tag = "SearchMapListFragment",
            clearBackstack = false,
            args = args,
        )
    }

    @StateHandler(stateClass = LightspeedState.More::class)
    fun displayMoreFragment(state: LightspeedState.More) {
        var moreTabFragment = moreTabFragmentRef.get()
        if (moreTabFragment == null) {
            moreTabFragment = MoreTabFragment()
            moreTabFragmentRef = WeakReference(moreTabFragment)
        }
        moreTabFragment.showFragment(
            context = container.context,
            tag = state.tag,
        )
        // For "fragment4", the fourth tab gets the filled hamburger icon and is selected;
        // "fragment5" does the same for the fifth tab. Any other tag only shows the fragment.
        val activeTabName = state.tag
        when (activeTabName) {
            "fragment4" -> {
                with(bottomNavBar) {
                    fourthTab.setCompoundDrawablesWithIntrinsicBounds(
                        /* left = */ 0,
                        /* top = */ R.drawable.hamburger_filled_v2_24x24,
                        /* right = */ 0,
                        /* bottom = */ 0,
                    )
                    selectTab(fourthTab)
                }
            }
            "fragment5" -> {
                with(bottomNavBar) {
                    fifthTab.setCompoundDrawablesWithIntrinsicBounds(
                        /* left = */ 0,
                        /* top = */ R.drawable.hamburger_filled_v2_24x24,
                        /* right = */ 0,
                        /* bottom = */ 0,
                    )
                    selectTab(fifthTab)
                }
            }
        }
    }

    @StateHandler(stateClass = LightspeedState.ProjectsWorkspaceHome::class)
    fun onDisplayProjectsWorkspaceHomeScreen(state: LightspeedState.ProjectsWorkspaceHome) {
        val fragment = get<Fragment>(named("ProjectsWorkspaceHomeFragment"))
        // The source is passed to the fragment under "args.iri.source". This replaces any
        // arguments the fragment already had.
        fragment.arguments = bundleOf(
            "args.iri.source" to state.source,
        )
        fragment.showFragment(
            context = container.context,
            tag = state.tag,
        )
    }

    @StateHandler(stateClass = LightspeedState.AddPrefTooltip::class)
    fun onShowAddPrefTooltip() {
        // The flag defaults to false when absent. It is cleared before the tooltip shows, so each
        // time the flag is set true, at most one tooltip follows.
        val shouldShowTooltip = applicationSettings
            .preferences.getBoolean("home_screen_show_profile_tooltip", false)
        applicationSettings.setBoolean("home_screen_show_profile_tooltip", false)
        if (shouldShowTooltip) {
            // The tooltip is anchored to the tab that anchorTab returns on the nav bar.
            val tooltip = CookbookTooltip(activityLauncher.activity)
            tooltip.text = activityLauncher.ctx.getText(R.string.add_preferences_save_success_tooltip)
            tooltip.anchorView = bottomNavBar.anchorTab()
            tooltip.setTooltipLocation(CookbookTooltip.TooltipLocation.TOP)
            tooltip.show()
        }
    }

    // Add a tooltip for the more tab on the fourth bottom tab bar page
    @StateHandler(stateClass = LightspeedState.MoreTabTooltipOnFourthTab::class)
    fun displayMoreTabTooltipOnFourthTab() {
        showTooltip(bottomNavBar.fourthTab)
    }

    // Add a tooltip for the more tab on the fifth bottom tab bar page
    @StateHandler(stateClass = LightspeedState.MoreTabTooltipOnFifthTab::class)
    fun displayMoreTabTooltipOnFifthTab() {
        showTooltip(bottomNavBar.fifthTab)
    }

    @StateHandler(stateClass = RouterState.Navigate::class)
    fun navigateToDestination(route: RouterState.Navigate<String?>) {
        val destination = route.destination
        val payload = route.payload
        // A blank or null payload means the business id comes from the intent's business_id and
        // the whole extras Bundle is passed as args. Otherwise the payload is the id and args
        // stays null. Either way the tag is "biz_page" plus the id.
        if (destination is LightspeedState.BizPageDestination) {
            val bizId: String
            var args: Bundle? = null
            if (payload.isNullOrBlank()) {
                bizId = intentExtras?.getString("business_id", "") ?: ""
                args = intentExtras
            } else {
                bizId = payload
            }

            val fragment = BizPageFragmentProvider.instance().createBizPageFragment(container.context, bizId)
            fragment.showFragment(
                context = container.context,
                tag = "biz_page$bizId",
                args = args,
            )
        } else if (destination is LightspeedState.MoveDestination) {
            val onboardingPageRouter = AppDataBase.instance().getIntents().getOnboardingIntents().getOnboardingPageRouter()
            // Only a payload equal to PROJECT_TAB's string form selects PROJECT_TAB. Null and any
            // other value fall back to ME_TAB.
            val registrationType = if (payload == RegistrationType.PROJECT_TAB.toString()) {
                RegistrationType.PROJECT_TAB
            } else {
                RegistrationType.ME_TAB
            }
            val intentToMoveActivity = onboardingPageRouter.createIntent(
                activityLauncher.ctx,
                OnboardingRoute.Args(registrationType = registrationType),
            )
            activityLauncher.startActivity(intentToMoveActivity)
            // After the onboarding activity starts, the third tab is clicked 200 ms later through
            // the nav bar's handler. Destinations other than these three are ignored.
            bottomNavBar.postDelayed(
                {
                    bottomNavBar.thirdTab.callOnClick()
                },
                200L,
            )
        } else if (destination is LightspeedState.SecuritySettingsDestination) {
            val fragment = get<Fragment>(named("security_settings_fragment_tag"))
            fragment.showFragment(
                context = container.context,
                tag = "security_settings_fragment_tag",
            )
        }
    }

    @StateHandler(stateClass = LightspeedState.ProfileTab::class)
    fun displayProfileTabFrag(state: LightspeedState.ProfileTab) {
        // The activity's intent extras are forwarded only when the state asks for them.
        val args = if (state.passIntentExtras) intentExtras else null
        val fragment = get<Fragment>(named("UserProfileFragment"))
        fragment.showFragment(
            context = container.context,
            tag = state.tag,
            args = args,
        )
    }

    @StateHandler(stateClass = LightspeedState.PopItRealGood::class)
    fun onPopItRealGood(state: LightspeedState.PopItRealGood) {
        // Pops only the top entry, synchronously. On an empty back stack this does nothing.
        fragmentManager.popBackStackImmediate()
    }

    // give the top fragment a hook that reconfigures the fragment below it
    @StateHandler(stateClass = LightspeedState.ReconfigurePreviousFragment::class)
    fun onReconfigurePreviousFragment() {
        val fm = fragmentManager
        // With 3 entries, the previous index is 1 and the current index is 2. With 1 entry, the
        // previous index is -1, so the range check fails and nothing happens.
        val indexPreviousFragment = fm.backStackEntryCount - 2
        val indexCurrentFragment = fm.backStackEntryCount - 1
        if (indexPreviousFragment in 0..<fm.backStackEntryCount) {
            val curAction = fm.getBackStackEntryAt(indexPreviousFragment)
            val nextActionFrag = if (indexCurrentFragment in 0..<fm.backStackEntryCount) {
                val nextAction = fm.getBackStackEntryAt(indexCurrentFragment)
                fm.findFragmentByTag(nextAction.name)
            } else {
                null
            }
            val curActionFrag = fm.findFragmentByTag(curAction.name)
            // Both fragments must be ReconfigurableFragment. The current fragment's doOnPop hook
            // then tells the listener that the previous fragment has resumed.
            if (curActionFrag is ReconfigurableFragment && nextActionFrag is ReconfigurableFragment) {
                nextActionFrag.doOnPop { backStackListener?.onFragmentResumed(fragmentManager, curActionFrag) }
            }
        }
    }

    // show a tooltip pointing at the given bottom nav tab
    private fun showTooltip(bottomNavBarView: TextView) {
        val tooltip = CookbookTooltip(activityLauncher.activity)
        tooltip.text = activityLauncher.ctx.getText(R.string.my_move_tooltip_message)
        tooltip.anchorView = bottomNavBarView
        // LinkMovementMethod together with linksClickable lets links in the message text respond
        // to taps.
        tooltip.movementMethod = LinkMovementMethod()
        tooltip.setTooltipLocation(CookbookTooltip.TooltipLocation.TOP)
        tooltip.linksClickable = true
        // autoDismiss is turned off here, unlike the preferences tooltip above, which leaves it
        // unset.
        tooltip.autoDismiss = false
        tooltip.show()
    }

    /**
     * Looked up on each access. It throws IllegalStateException when the container's context is
     * not an AppCompatActivity, which every back-stack handler and createPresenter relies on.
     */
    val fragmentManager: FragmentManager
        get() = (container.context as? AppCompatActivity)?.supportFragmentManager
        ?: throw IllegalStateException("${container.context} wasn't an AppCompatActivity")

    private fun getFragmentForTag(fragTag: String): Fragment {
        // Any tag other than HomeMviFragment must match a named Koin definition, or get fails.
        return if (fragTag == "HomeMviFragment") {
            // the home fragment is resolved from the view's own scope
            getViewScope().get<Fragment>(named("HomeMviFragment"))
        } else {
            get<Fragment>(named(fragTag))
        }
    }

    /**
     * Null when the context is not an AppCompatActivity or the intent has no extras. It is re-read
     * on each access, so it reflects the activity's current intent.
     */
    private val intentExtras: Bundle?
        get() {
            val activity = container.context as? AppCompatActivity
            return activity?.intent?.extras
        }

    override fun createPresenter(): Presenter<LightspeedEvent> = run {
        // The module is loaded before the presenter is built, so the named Koin lookups in the
        // handlers can resolve.
        LightspeedKoinModule.load()
        val config = copyConfigWithBundle(
            intentExtras,
            LightspeedTabConfig(
                secondTabConfig = SecondBottomTabPage.ME_TAB,
                thirdTabConfig = ThirdBottomTabPage.COLLECTIONS_TAB,
                fourthTabConfig = FourthBottomTabPage.MORE_TAB,
                fifthTabConfig = FifthBottomTabPage.NONE,
                initialDeepLink = null,
                openFragmentOnHome = null,
            ),
        )
        // The router host captures fragmentManager here, so the container's context must already
        // be an AppCompatActivity when the presenter is created.
        val lsMviRouterHost = LightspeedRouterHost(fragmentManager)
        LightspeedPresenter(viewHelper.eventBus, config, lsMviRouterHost)
    }

    companion object {
        @JvmField
        var sharedTabIndex: Int? = null

        /** The host window's system UI flags when the screen was built. */
        @JvmField
        var initialSystemUiVisibility: Int? = null

        @JvmStatic
        fun copyConfigWithBundle(source: Bundle?, sink: LightspeedTabConfig): LightspeedTabConfig = run {
            // The defaults are copied, so sink itself is not modified. A null source returns a
            // plain copy. A non-null source overwrites both fields, and a missing key gives null;
            // for example, a Bundle with only DEEPLINK_IN_SINGLE_ACTIVITY leaves
            // openFragmentOnHome null.
            sink.copy().apply {
                if (source != null) {
                    initialDeepLink = source.getString("DEEPLINK_IN_SINGLE_ACTIVITY", null)
                    openFragmentOnHome = source.getString("BACKSTACK_FRAG_IN_SINGLE_ACTIVITY", null)
                }
            }
        }
    }
}
