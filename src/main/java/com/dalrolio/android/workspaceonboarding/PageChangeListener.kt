package com.dalrolio.android.workspaceonboarding

import androidx.viewpager2.widget.ViewPager2
import com.dalrolio.android.automvi.view.AutoMviFragment
import com.dalrolio.android.onboardingmvi.PageScrollStateChanged
import com.dalrolio.android.onboardingmvi.PageScrolled

/** Sends the onboarding pager's scrolls to [fragment]'s presenter. */
class PageChangeListener(private val fragment: AutoMviFragment<Any, Any>) : ViewPager2.OnPageChangeCallback() {
    private var selectedPage = 0

    override fun onPageSelected(position: Int) {
        selectedPage = position
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        fragment.sendEvent(PageScrolled(positionOffset, position))
    }

    override fun onPageScrollStateChanged(state: Int) {
        fragment.sendEvent(PageScrollStateChanged(state, selectedPage))
    }
}
