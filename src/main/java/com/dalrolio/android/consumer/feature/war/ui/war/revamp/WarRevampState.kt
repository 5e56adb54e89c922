package com.dalrolio.android.consumer.feature.war.ui.war.revamp

import com.dalrolio.android.reviewresult.ReviewPostActionResult
import com.dalrolio.android.states.MviState
import com.dalrolio.android.warpostreview.PostSuccessScreenArgs
import kotlinx.collections.immutable.ImmutableList

/** What the revamped write-a-review screen's presenters tell its view. */
sealed class WarRevampState : MviState() {
    /** The post button was pressed (before the review is checked). */
    object PostReviewAttempted : WarRevampState()

    /** The post is under way ([isLoading]); [isPostButtonDisabled] while it runs or once it went through. */
    data class PostReviewLoading(val isLoading: Boolean, val isPostButtonDisabled: Boolean) : WarRevampState()

    /** The user must log in before the review is posted; [message] tells why. */
    data class LoginRequired(val message: String) : WarRevampState()

    /** The review was posted: the server's [result], the stars given and the stars of the review it replaced. */
    data class ReviewPosted(
        val result: ReviewPostActionResult,
        val currentRating: Int,
        val previousRating: Int?,
    ) : WarRevampState()

    /** The post success screen opens. */
    data class OpenPostSuccessScreen(val args: PostSuccessScreenArgs) : WarRevampState()

    sealed class ReviewTextError : WarRevampState() {
        /** The text is shorter than [minimumLength] characters (or [isEmpty]). */
        data class TooShort(val show: Boolean, val minimumLength: Int, val isEmpty: Boolean) : ReviewTextError()

        /** The text holds words that may not be posted. */
        data class FlaggedWords(val show: Boolean, val words: ImmutableList<String>) : ReviewTextError()
    }

    /** The stars picked. */
    sealed class ReviewRating : WarRevampState() {
        data class RatingChanged(val rating: Int) : ReviewRating()

        /** The rating's error ([show]: a rating is missing) shows or clears. */
        data class RatingError(val show: Boolean) : ReviewRating()
    }

    sealed class RatingError : WarRevampState() {
        /** No star was picked. */
        data class MissingRating(val show: Boolean) : RatingError()
    }
}
