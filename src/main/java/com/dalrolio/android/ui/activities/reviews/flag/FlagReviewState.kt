package com.dalrolio.android.ui.activities.reviews.flag

import com.dalrolio.android.states.MviState
import com.dalrolio.android.ui.activities.reviewpage.FlagReviewReasonsFragment

/** What the flag-review presenter has its screen show. */
sealed class FlagReviewState : MviState() {
    /** The explanation step for reporting the review [reviewId] for [flagType]. */
    data class ShowReviewFlagExplanation(
        val flagType: FlagReviewReasonsFragment.FlagType,
        val reviewId: String
    ) : FlagReviewState()

    /** The note that the review can't be reported for that reason. */
    object ShowReviewFlagBlocked : FlagReviewState()
}
