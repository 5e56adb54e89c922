package com.dalrolio.android.support.lightspeed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.dalrolio.android.lightspeedrouting.LightspeedFragmentCallbacks

/** Keeps the Lightspeed bar's selected tab on the tab whose fragment the host shows. */
class BottomNavFragmentLifecycleCallbacks(private val bottomNavBar: LightspeedBottomNavBar) : LightspeedFragmentCallbacks() {
    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        val tab = when (f.tag) {
            LightspeedBottomBarPresenter.TAG_FIRST -> bottomNavBar.firstTab
            LightspeedBottomBarPresenter.TAG_SECOND -> bottomNavBar.secondTab
            LightspeedBottomBarPresenter.TAG_THIRD -> bottomNavBar.thirdTab
            LightspeedBottomBarPresenter.TAG_FOURTH -> bottomNavBar.fourthTab
            LightspeedBottomBarPresenter.TAG_FIFTH -> bottomNavBar.fifthTab
            else -> return
        }
        bottomNavBar.selectTab(tab)
    }
}
