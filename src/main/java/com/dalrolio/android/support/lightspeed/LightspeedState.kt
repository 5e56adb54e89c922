package com.dalrolio.android.support.lightspeed

import android.content.Intent
import android.os.Bundle
import com.dalrolio.android.analytics.iris.IriSource

/** The states of the Lightspeed screen: the page its host shows, its bar's look, its back stack. */
sealed class LightspeedState {
    object ActivityFeedPressed : LightspeedState()
    object CollectionsPressed : LightspeedState()
    object EmptyBackStack : LightspeedState()
    object HotButtons : LightspeedState()
    object Home : LightspeedState()
    object AddPrefTooltip : LightspeedState()
    open class MoreTabTooltipOnFourthTab : LightspeedState()
    open class MoreTabTooltipOnFifthTab : LightspeedState()
    object PopItRealGood : LightspeedState()
    object ReconfigurePreviousFragment : LightspeedState()
    object BusinessResult : LightspeedState()
    object SecuritySettingsResult : LightspeedState()
    object ReturnToRoot : LightspeedState()
    object ShowCollectionsTab : LightspeedState()
    object ShowProjectsTab : LightspeedState()
    object MultipleBackStackEntries : LightspeedState()
    object BackStackChanged : LightspeedState()
    object NoPendingNavigation : LightspeedState()

    /** Where a router state navigates to. */
    object BizPageDestination
    object MoveDestination
    object SecuritySettingsDestination

    open class ActivityFeed(val tag: String) : LightspeedState()
    class OpenActivityFeed : ActivityFeed("FeedFragment")
    open class Collections(val tag: String) : LightspeedState()
    class OpenCollections(tag: String) : Collections(tag)
    open class More(val tag: String) : LightspeedState()
    open class ProfileTab(val passIntentExtras: Boolean, val tag: String) : LightspeedState()
    open class Search(val passIntentExtras: Boolean, val intent: Intent?) : LightspeedState()
    open class ProjectsWorkspaceHome(val source: IriSource, val tag: String) : LightspeedState()
    class PopBackstackImmediate(val name: String?) : LightspeedState()
    class ClearFragment(val tag: String) : LightspeedState()

    /** Shows [fragmentTag]'s fragment (over [parentFragmentTag]'s), under [targetTag] when given. */
    class DisplayFragment(val fragmentTag: String, val parentFragmentTag: String?, val targetTag: String?) : LightspeedState()

    class NavigateToFragment(val fragment: String, val arguments: Bundle?) : LightspeedState() {
        var tag: String? = null
    }

    /** The pages of the bar's tabs after the first. */
    open class BottomTabConfig(
        val secondTab: SecondBottomTabPage,
        val thirdTab: ThirdBottomTabPage,
        val fourthTab: FourthBottomTabPage,
        val fifthTab: FifthBottomTabPage,
    ) : LightspeedState()

    class TabPagesLoaded(
        secondTab: SecondBottomTabPage,
        thirdTab: ThirdBottomTabPage,
        fourthTab: FourthBottomTabPage,
        fifthTab: FifthBottomTabPage,
    ) : BottomTabConfig(secondTab, thirdTab, fourthTab, fifthTab)

    /** The badges of the bar's tabs, with the pages they stand on. */
    class BadgeButtonData(
        val badgeCount: Int,
        val unreadBidderCount: Int,
        val showMoreBadge: Boolean,
        val secondTabPage: SecondBottomTabPage?,
        private val thirdTab: ThirdBottomTabPage?,
        private val fourthTab: FourthBottomTabPage?,
    ) : LightspeedState() {
        fun thirdTabPage() = thirdTab
        fun fourthTabPage() = fourthTab
    }

    class BadgesUpdated(
        val userBadgeCount: Int,
        val userReviewCount: Int,
        val b2bBadgeCount: Int,
        val showMoreTabBadge: Boolean,
        val secondTab: SecondBottomTabPage,
        val thirdTab: ThirdBottomTabPage,
        val fourthTab: FourthBottomTabPage,
    ) : LightspeedState()
}
