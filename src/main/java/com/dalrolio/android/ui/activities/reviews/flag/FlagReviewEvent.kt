package com.dalrolio.android.ui.activities.reviews.flag

import com.dalrolio.android.events.MviEvent
import com.dalrolio.android.ui.activities.reviewpage.FlagReviewReasonsFragment

/** What the flag-review screen tells its presenter. */
sealed class FlagReviewEvent : MviEvent() {
    /** The user picked the reason [flagType] to report the review for. */
    data class FlagReasonClicked(val flagType: FlagReviewReasonsFragment.FlagType) : FlagReviewEvent()
}
