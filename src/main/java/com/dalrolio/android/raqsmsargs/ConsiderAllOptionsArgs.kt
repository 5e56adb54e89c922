package com.dalrolio.android.raqsmsargs

import com.dalrolio.android.messaging.unclaimedbiz.data.UnclaimedProjectBidderCohort

/** What the "consider all your options" sheet asks about: the project, the business, the user's cohort. */
data class ConsiderAllOptionsArgs(
    val projectId: String?,
    val businessId: String?,
    val cohort: UnclaimedProjectBidderCohort?
)
