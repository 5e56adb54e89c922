package com.dalrolio.android.connect.ui.multibusinesspostview

import androidx.viewpager.widget.ViewPager
import com.dalrolio.android.connect.ui.businesspostdetailspage.SingleBusinessPostViewFragment

/** Keeps the dialog's current page the business page the pager shows. */
class ViewPagerPageChangeListener(private val dialog: MultiBusinessPostViewDialog) : ViewPager.SimpleOnPageChangeListener() {

    override fun onPageSelected(position: Int) {
        dialog.currentSingleBusinessPostView = dialog.childFragmentManager.fragments
            .filterIsInstance<SingleBusinessPostViewFragment>()
            .firstOrNull { it.position == position }
    }
}
