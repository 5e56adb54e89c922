package com.dalrolio.android.reviewposting

import com.dalrolio.android.serializable.YelpBusiness
import com.dalrolio.android.serializable.YelpBusinessReview

/**
 * The API's answer to a review posted or edited.
 */
class ReviewPostResponse {
    /**
     * The review as saved, the business with it, whether the review turned the user's tip into a
     * review, and the profile tasks (their aliases) the review completed.
     */
    data class Result(
        val review: YelpBusinessReview?,
        val business: YelpBusiness?,
        val isConvertedTip: Boolean,
        val completedTaskAliases: List<String>
    )
}
