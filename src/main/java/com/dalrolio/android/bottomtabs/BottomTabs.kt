package com.dalrolio.android.bottomtabs

import android.os.Bundle
import com.dalrolio.android.support.lightspeed.FifthBottomTabPage
import com.dalrolio.android.support.lightspeed.FourthBottomTabPage
import com.dalrolio.android.support.lightspeed.SecondBottomTabPage
import com.dalrolio.android.support.lightspeed.ThirdBottomTabPage

/** The page each tab of the bottom bar shows. */
interface BottomTabsConfig {
    val secondTabPage: SecondBottomTabPage
    val thirdTabPage: ThirdBottomTabPage
    val fourthTabPage: FourthBottomTabPage
    val fifthTabPage: FifthBottomTabPage
}

/**
 * The bottom bar's tab pages as the presenter lays them out, and the fragment to open once they
 * are laid out ([pendingFragment], with its arguments).
 */
open class BottomTabState(
    var secondTab: SecondBottomTabPage,
    var thirdTab: ThirdBottomTabPage,
    var fourthTab: FourthBottomTabPage,
    var fifthTab: FifthBottomTabPage,
) : BottomTabsConfig {
    open var pendingFragment: String? = null
    var pendingFragmentArguments: Bundle? = null

    override val secondTabPage get() = secondTab
    override val thirdTabPage get() = thirdTab
    override val fourthTabPage get() = fourthTab
    override val fifthTabPage get() = fifthTab
}

/** Knows the tag of the fragment the tabs' host shows now. */
interface FragmentTracker {
    fun currentFragmentTag(): String?
}

/** The fragment tracker of the main tabs' host. */
interface CurrentFragmentTracker : FragmentTracker

/** The tabs' host, as the Lightspeed presenter knows it: where its fragments are shown. */
interface BottomTabConfig : CurrentFragmentTracker
