package com.dalrolio.android.navargs

import com.dalrolio.android.R

/** From the first review to the screen of being the business's first reviewer. */
class ToReviewBusinessAction(
    reviewContext: String?,
    bizName: String?,
    bizId: String?,
    source: String?,
    networkCallId: String?,
    reviewId: String?,
    suggestedBusinessId: String?
) : ArgumentsDirections(R.id.action_first_review_to_review_business) {
    init {
        arguments["reviewContext"] = reviewContext
        arguments["bizName"] = bizName
        arguments["bizId"] = bizId
        arguments["source"] = source
        arguments["networkCallId"] = networkCallId
        arguments["reviewId"] = reviewId
        arguments["suggestedBusinessId"] = suggestedBusinessId
    }
}
