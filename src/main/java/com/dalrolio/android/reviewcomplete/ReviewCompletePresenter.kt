package com.dalrolio.android.reviewcomplete

import com.dalrolio.android.mvp.BasePresenter

/** The presenter of the review-complete screen. */
interface ReviewCompletePresenter : BasePresenter
