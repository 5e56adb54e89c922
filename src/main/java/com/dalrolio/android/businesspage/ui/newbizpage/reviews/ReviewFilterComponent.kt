/*
 * Renders the review filter tab row as one list item bound by ReviewFilterViewHolder. The
 * component passes itself as presenter and one shared mutable view model as item, so holder clicks
 * store the selected tab index in that model before reaching ReviewFilterPresenter.
 */
package com.dalrolio.android.businesspage.ui.newbizpage.reviews

import com.dalrolio.android.bizreviews.ReviewFilterPresenter
import com.dalrolio.android.bizreviews.ReviewFilterViewHolder
import com.dalrolio.android.io.Component
import com.dalrolio.android.bento.core.ComponentViewHolder
import com.dalrolio.android.reviews.ReviewSegment

/*
 * Component for the Pablo review filter tabs.
 *
 */
class ReviewFilterComponent(
    private val presenter: ReviewFilterPresenter,
    initSelectedTabId: Int,
    private val tabs: List<ReviewSegment>,
) : Component() {

    /**
     * Mutated in place and shared with the holder, not copied.
     */
    data class PabloTabViewModel(
        val tabs: List<ReviewSegment>,
        var selectedTab: Int,
        var isExpand: Boolean
    )

    fun selectTab(
        tab: ReviewSegment,
        showFeaturedReview: Boolean,
        selectedTab: Int
    ) {
        /**
         * Stored first so a later rebind, which reads the same model, keeps this tab selected.
         */
        viewModel.selectedTab = selectedTab
        presenter.onTabSelected(tab, showFeaturedReview)
    }

    fun onSearchClicked(selectedTab: Int) {
        viewModel.selectedTab = selectedTab
        presenter.onSearchClicked()
    }

    fun onSortClicked(selectedTab: Int) {
        viewModel.selectedTab = selectedTab
        presenter.onSortClicked()
    }

    fun onFilterClicked(selectedTab: Int) {
        viewModel.selectedTab = selectedTab
        presenter.onFilterClicked()
    }

    fun toggleExpanded() {
        viewModel.isExpand = !viewModel.isExpand
        // Only expansion changes call notifyDataChanged; tab selection updates the model without
        // it.
        notifyDataChanged()
    }

    enum class ReviewFilterType {
        SEARCH_BUTTON, SORT_BUTTON, FILTER_BUTTON, TAB_BUTTON
    }

    data class ReviewFilterSingleViewModel(
        val reviewSegment: ReviewSegment,
        val reviewFilterType: ReviewFilterType
    )

    private val viewModel = PabloTabViewModel(tabs, initSelectedTabId, false)

    /**
     * Two tabs give a count of 0, hiding the row; three or more give one item.
     */
    override fun getCount() = if (tabs.size < 3) 0 else 1

    override fun getHolderType(position: Int): Class<out ComponentViewHolder<ReviewFilterComponent, PabloTabViewModel>> =
        ReviewFilterViewHolder::class.java

    override fun getItem(position: Int): Any = viewModel

    override fun getPresenter(position: Int): Any = this

}
