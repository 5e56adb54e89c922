package com.dalrolio.android.reviewpost

import com.dalrolio.android.model.enums.ReviewState
import com.dalrolio.android.serializable.Review

/**
 * A review as it is sent: for the business [businessId], its [text] and [rating]; [review] is the
 * user's earlier review it replaces (null for a new one); where it was written from
 * ([reviewSource]), the suggestion it answers, and the review session.
 */
data class ReviewPostMessage(
    val validGuest: Boolean,
    val businessId: String,
    val text: String,
    val rating: Int,
    val review: Review?,
    val reviewState: ReviewState?,
    val reviewSource: String?,
    val suggestionUuid: String?,
    val dateOfExperience: java.util.Date?,
    val sessionId: String?,
)
