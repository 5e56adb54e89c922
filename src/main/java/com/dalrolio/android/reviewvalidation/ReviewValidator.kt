package com.dalrolio.android.reviewvalidation

import com.dalrolio.android.model.enums.ReviewState
import com.dalrolio.android.reviewtext.ReviewTextUtils

/** The rules a review must meet before it is posted (its length as [ReviewTextUtils] counts it). */
class ReviewValidator {

    fun meetsMinimumLength(text: String): Boolean = ReviewTextUtils.meetsMinimumLength(text)

    /** The fewest characters the review may have. */
    fun minimumLength(text: String): Int = ReviewTextUtils.MINIMUM_LENGTH

    /** The words of [text] that may not be posted: the app holds no list of them, so none. */
    fun findFlaggedWords(text: String): List<String> = emptyList()

    /** A guest (a user without a full account) may post a review that is new. */
    fun isValidGuest(reviewState: ReviewState?, isGuest: Boolean): Boolean = isGuest && ReviewState.isNew(reviewState)
}
