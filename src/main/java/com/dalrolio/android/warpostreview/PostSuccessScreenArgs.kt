package com.dalrolio.android.warpostreview

import com.dalrolio.android.apis.mobileapi.models.UserReviewSuggestionResponseV1
import com.dalrolio.android.reviewauthor.ReviewAuthor
import com.dalrolio.android.reviewresult.ReviewPostActionResult

/** What the screen after a posted review shows: the post's result, its author, the reviews suggested next. */
data class PostSuccessScreenArgs(
    val postResult: ReviewPostActionResult,
    val user: ReviewAuthor?,
    val isReviewUpdate: Boolean,
    val isFirstReview: Boolean,
    val reviewSuggestions: UserReviewSuggestionResponseV1?,
    val notificationsEnabled: Boolean,
)
