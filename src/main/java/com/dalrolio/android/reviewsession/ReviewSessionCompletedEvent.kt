package com.dalrolio.android.reviewsession

/**
 * Logged once a review session ends with its review posted: the session, the review and how the
 * session changed it.
 */
data class ReviewSessionCompletedEvent(
    val sessionId: String,
    val reviewId: String,
    val updateType: String
) {
    val name: String
        get() = "review_session/completed"
}
