package com.dalrolio.android.consumer.feature.war.ui.war.revamp

import com.dalrolio.android.consumer.feature.war.ui.war.revamp.composables.textfield.WarTextFieldPresenter
import com.dalrolio.android.consumer.feature.war.ui.war.suggestedtopics.SuggestedTopicsViewModel
import com.dalrolio.android.reviews.ReviewEntity
import com.dalrolio.android.consumer.feature.war.ui.war.revamp.composables.bizrecommendation.WarAnswerMapper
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

    /** The draft was saved: the review as it stands now. */
    data class DraftSaved(val review: ReviewEntity) : WarRevampState()

    /** The draft save asked to be told of ended; [delayMillis] before the screen goes on, null when nothing was saved. */
    data class DraftSaveCompleted(val delayMillis: Int?) : WarRevampState()

    /** An error to show, by its message's resource. */
    data class ShowError(val messageResource: Int) : WarRevampState()

    /** The user answered whether they recommend the business. */
    data class AnswerSelected(val answer: WarAnswerMapper.Answer) : WarRevampState()

    sealed class SuggestedTopics : WarRevampState()

    /** The topics suggested for the text so far. */
    data class SuggestedTopicsUpdated(
        val state: SuggestedTopicsViewModel.State,
        val suggestionText: String,
        val suggestions: List<String>,
        val isEnabaled: Boolean,
    ) : SuggestedTopics()

    /** The review's text field: its counter, prompt and the threshold reached. */
    sealed class TextFieldState : WarRevampState() {
        data class CharCounterUpdated(val counterProgress: Float, val disableCharCounter: Boolean) : TextFieldState()

        data class MotivationalPromptUpdated(
            val isFreeFormTextEntered: Boolean,
            val motivationalPromptType: WarTextFieldPresenter.MotivationalPromptType,
            val intensityCharThreshold: Int,
        ) : TextFieldState()

        data class ThresholdReached(
            val showContentDescription: Boolean,
            val remainingCharactersLeft: Int,
            val resetMotivationalStrings: Boolean,
        ) : TextFieldState()

        data class MatchesUpdated(val shouldModifyState: Boolean, val matches: ImmutableList<String>) : TextFieldState()
    }
}
