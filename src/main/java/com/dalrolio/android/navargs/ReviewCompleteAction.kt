package com.dalrolio.android.navargs

import com.dalrolio.android.R

/** From the first review to the review-complete screen. */
class ReviewCompleteAction(
    reviewContext: String?,
    bizName: String?,
    bizId: String?,
    source: String?,
    reviewId: String?,
    suggestedBusinessId: String?
) : ArgumentsDirections(R.id.action_first_review_to_review_complete) {
    init {
        arguments["reviewContext"] = reviewContext
        arguments["bizName"] = bizName
        arguments["bizId"] = bizId
        arguments["source"] = source
        arguments["reviewId"] = reviewId
        arguments["suggestedBusinessId"] = suggestedBusinessId
    }
}
