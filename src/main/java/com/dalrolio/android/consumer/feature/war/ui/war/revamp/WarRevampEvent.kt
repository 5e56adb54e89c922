package com.dalrolio.android.consumer.feature.war.ui.war.revamp

import com.dalrolio.android.events.MviEvent
import com.dalrolio.android.reviewauthor.ReviewAuthor
import com.dalrolio.android.reviewresult.ReviewPostActionResult

/** What the revamped write-a-review screen tells its presenters. */
sealed class WarRevampEvent : MviEvent() {
    /** The post button was pressed. */
    object PostReviewButtonClicked : WarRevampEvent()

    /** The animation after a post ended: the post success screen opens with the result. */
    data class PostReviewSuccessAnimationComplete(
        val postResult: ReviewPostActionResult?,
        val user: ReviewAuthor?,
        val isReviewUpdate: Boolean,
        val isFirstReview: Boolean,
    ) : WarRevampEvent()

    /** The user picked [rating] stars. */
    data class RatingSelected(val rating: Int) : WarRevampEvent()

    /** The review's text or stars changed: they stand as [reviewText] and [rating]. */
    data class ReviewDraftChanged(val reviewText: String, val rating: Int) : WarRevampEvent()

    /** The user turned the notifications about the review on or off. */
    data class NotificationsEnabledChanged(val enabled: Boolean) : WarRevampEvent()
}
