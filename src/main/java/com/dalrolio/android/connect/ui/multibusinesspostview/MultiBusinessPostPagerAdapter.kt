package com.dalrolio.android.connect.ui.multibusinesspostview

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.connect.ui.businesspostdetailspage.SingleBusinessPostViewFragment
import com.dalrolio.android.model.connect.SingleBusinessStory

/**
 * One page a business, showing its posts (SingleBusinessPostViewFragment); the page of the business
 * the viewer opens on starts at [startingPostIndex], the others at their first post.
 */
class MultiBusinessPostPagerAdapter(
    fragmentManager: FragmentManager,
    private val eventListener: MultiBusinessPostViewDialog,
    private val eventBusRx: EventBusRx,
    private val businessIds: List<String>,
    private val singleBusinessStories: List<SingleBusinessStory>?,
    private val startingPostIndex: Int,
    @Suppress("UNUSED_PARAMETER") source: String
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /** The first page made is the starting business's (the pager makes its current page first). */
    private var startingPageMade = false

    override fun getCount() = businessIds.size

    override fun getItem(position: Int): Fragment {
        val businessId = businessIds[position]
        val startAt = if (startingPageMade) 0 else startingPostIndex
        return SingleBusinessPostViewFragment.newInstance(
            position,
            singleBusinessStories?.firstOrNull { it.businessId == businessId },
            startAt
        ).also {
            it.eventBusRx = eventBusRx
            if (!startingPageMade) eventListener.currentSingleBusinessPostView = it
            startingPageMade = true
        }
    }
}
