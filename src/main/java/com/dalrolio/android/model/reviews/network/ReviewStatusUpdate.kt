package com.dalrolio.android.model.reviews.network

import com.dalrolio.android.model.enums.ReviewState
import java.io.Serializable
import java.util.Date

/**
 * What changed about the user's review of a business (drafted, posted, deleted), handed to the
 * screens that show it.
 */
class ReviewStatusUpdate : Serializable {
    var businessId: String? = null
    var businessName: String? = null
    private var state: ReviewState? = null
    val reviewState: ReviewState?
        get() = state
    var rating: Int = 0
    var text: String? = null
    var date: Date? = null

    fun setReviewState(reviewState: ReviewState) {
        state = reviewState
    }
}
