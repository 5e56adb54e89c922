package com.dalrolio.android.reviewresult

import com.dalrolio.android.basicreview.BasicReview
import com.dalrolio.android.review.Pairing
import com.dalrolio.android.reviewposting.ReviewPostResponse
import com.dalrolio.android.serializable.YelpBusiness

/** What posting a review gave. */
sealed class ReviewPostActionResult {
    /**
     * The review was posted: the business with the user's review, the message to show, whether it
     * stands as a draft, the server's answer, the review, the profile tasks it completed, whether
     * a tip became the review, and the pairing to show.
     */
    data class Success(
        val business: YelpBusiness?,
        val statusMessage: String?,
        val isDraft: Boolean,
        val reviewResponse: ReviewPostResponse.Result?,
        val review: BasicReview?,
        val completedTasks: List<String>?,
        val isConvertedTip: Boolean?,
        val pairing: Pairing?,
    ) : ReviewPostActionResult()
}
