package com.dalrolio.android.lightspeedrouting

import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import com.dalrolio.android.bottomtabs.BottomTabConfig
import com.dalrolio.android.bottomtabs.BottomTabState
import com.dalrolio.android.support.lightspeed.FifthBottomTabPage
import com.dalrolio.android.support.lightspeed.FourthBottomTabPage
import com.dalrolio.android.support.lightspeed.LightspeedViewDelegate
import com.dalrolio.android.support.lightspeed.SecondBottomTabPage
import com.dalrolio.android.support.lightspeed.ThirdBottomTabPage

/**
 * The tab pages of the Lightspeed screen, and what its intent asks to open: a deep link, or a
 * fragment to show over the home ([openFragmentOnHome], the pending fragment of the tab state).
 */
data class LightspeedTabConfig(
    val secondTabConfig: SecondBottomTabPage,
    val thirdTabConfig: ThirdBottomTabPage,
    val fourthTabConfig: FourthBottomTabPage,
    val fifthTabConfig: FifthBottomTabPage,
    var initialDeepLink: String?,
    var openFragmentOnHome: String?,
) : BottomTabState(secondTabConfig, thirdTabConfig, fourthTabConfig, fifthTabConfig) {
    override var pendingFragment: String?
        get() = openFragmentOnHome
        set(value) {
            openFragmentOnHome = value
        }
}

/** The fragment manager that hosts the tabs: the current fragment is the top of its back stack. */
class LightspeedRouterHost(private val fragmentManager: FragmentManager) : BottomTabConfig {
    override fun currentFragmentTag(): String? {
        val count = fragmentManager.backStackEntryCount
        return if (count > 0) fragmentManager.getBackStackEntryAt(count - 1).name else null
    }
}

/** Told of the fragments of the tabs' host; [onFragmentResumed] also gets the fragment a back press reveals. */
abstract class LightspeedFragmentCallbacks : FragmentManager.FragmentLifecycleCallbacks()

/** The Lightspeed screen's layout in the activity's content frame. */
class LightspeedLayoutHelper(private val delegate: LightspeedViewDelegate, private val layout: FrameLayout)
