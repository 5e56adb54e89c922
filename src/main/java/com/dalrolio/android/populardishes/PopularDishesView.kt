package com.dalrolio.android.populardishes

import com.dalrolio.android.model.arch.enums.ErrorType

/** The popular dishes screen as its presenter drives it. */
interface PopularDishesView {
    fun showLoading()
    fun showContent()
    fun showError(errorType: ErrorType)
    fun showFeedbackThanks()
    fun setupPager(activeTabIndex: Int)
    fun setUpTabs()
}
