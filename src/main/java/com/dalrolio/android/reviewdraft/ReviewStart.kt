package com.dalrolio.android.reviewdraft

import com.dalrolio.android.model.enums.ReviewState

/**
 * The API's answer as a review of a business is started: the user's draft or review of it (text
 * and stars; no text when there is none), its state, and the note that starts the review.
 */
data class ReviewStart(
    val text: String?,
    val rating: Int,
    val reviewState: ReviewState?,
    val reviewNudge: String?
)
