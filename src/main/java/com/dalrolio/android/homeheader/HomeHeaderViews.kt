package com.dalrolio.android.homeheader

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.FragmentManager
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.dalrolio.android.cookbook.CookbookTextView
import com.dalrolio.android.home.headercomponents.SlideshowHeaderView
import com.dalrolio.android.homepage.HeaderCallbacks
import com.dalrolio.android.subscriptions.SubscriptionManager

/** The search bar of the home's header; a tap on it opens the search suggestions. */
class SearchBarViews(val searchBar: ConstraintLayout)

/** The views of the plain (contextual) header: its picture, title, tagline and button. */
class ContextualHeaderViews {
    var container: ConstraintLayout? = null
    var headerImage: ImageView? = null
    var title: TextView? = null
    var titleIcon: ImageView? = null
    var tagline: TextView? = null
    var callToAction: TextView? = null
    var hamburgerTouchTarget: View? = null
    var topGuideline: Guideline? = null
    var context: Context? = null
}

/**
 * Where a header draws below the status bar: the top guideline of its views sits the status bar's
 * height down, or at the top where the header draws into a display cutout.
 */
class HeaderState(private val topGuideline: Guideline?, private var statusBarHeight: Int) {
    fun applyDisplayCutout() {
        topGuideline?.setGuidelineBegin(statusBarHeight)
    }

    fun updateStatusBarHeight(height: Int) {
        statusBarHeight = height
        topGuideline?.setGuidelineBegin(height)
    }
}

/** The plain header: the contextual header's views and where they start. */
class ContextualHeaderComponent(val views: ContextualHeaderViews, statusBarHeight: Int) {
    val headerState = HeaderState(views.topGuideline, statusBarHeight)

    /** The header starts below the status bar, as the window keeps out of a display cutout. */
    fun setupDisplayCutoutSpacer() = headerState.applyDisplayCutout()
}

/** The header of the new home design: the same views, placed below the status bar. */
class PabloHeaderComponent(val views: ContextualHeaderViews, statusBarHeight: Int) {
    val headerState = HeaderState(views.topGuideline, statusBarHeight)
}

/** The slideshow header's frame: the collapsing toolbar it lives in and the status bar below it. */
class HomeHeaderSlideshowComponent {
    var collapsingToolbar: CollapsingToolbarLayout? = null
    var statusBarHeight: Int = 0

    fun bindViews(collapsingToolbar: CollapsingToolbarLayout, statusBarHeight: Int, title: TextView?, tagline: TextView?) {
        this.collapsingToolbar = collapsingToolbar
        this.statusBarHeight = statusBarHeight
        title?.visibility = View.GONE
        tagline?.visibility = View.GONE
    }
}

/** What a slideshow header is built with: its callbacks and the search bar it keeps in view. */
class SlideshowHeaderConfig(
    val headerCallbacks: HeaderCallbacks,
    val statusBarHeight: Int,
    val searchBar: ConstraintLayout,
    val searchBarGhost: CookbookTextView,
    val headerView: HeaderView
)

/** One page of the slideshow header: its top inset follows the status bar. */
class SlideshowHeader(private val viewModel: SlideshowHeaderViewModel) {
    fun viewModel(): SlideshowHeaderViewModel = viewModel
}

class SlideshowHeaderViewModel {
    var topInset: Int = 0
        private set

    fun setTopInset(inset: Int) {
        topInset = inset
    }
}

/** The slideshow header: its pages in the pager, the one shown the current header. */
class SlideshowComponent(
    val slideshowHeaderView: SlideshowHeaderView,
    val config: SlideshowHeaderConfig,
    val subscriptionManager: SubscriptionManager,
    val fragmentManager: FragmentManager
) {
    private val headers = ArrayList<SlideshowHeader>()

    fun addHeader(header: SlideshowHeader) {
        headers.add(header)
    }

    fun currentHeader(): SlideshowHeader? = headers.getOrNull(slideshowHeaderView.currentItem)
}
