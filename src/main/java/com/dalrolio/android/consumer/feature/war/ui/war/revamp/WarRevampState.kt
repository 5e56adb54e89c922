package com.dalrolio.android.consumer.feature.war.ui.war.revamp

import com.dalrolio.android.consumer.feature.war.ui.war.revamp.composables.textfield.WarTextFieldPresenter
import com.dalrolio.android.consumer.feature.war.ui.war.suggestedtopics.SuggestedTopicsViewModel
import com.dalrolio.android.reviews.ReviewEntity
import com.dalrolio.android.consumer.feature.war.ui.war.revamp.composables.bizrecommendation.WarAnswerMapper
import com.dalrolio.android.reviewresult.ReviewPostActionResult
import com.dalrolio.android.states.MviState
import com.dalrolio.android.warpostreview.PostSuccessScreenArgs
import kotlinx.collections.immutable.ImmutableList
import android.location.Location
import com.dalrolio.android.model.bizpage.network.SpamAlert
import com.dalrolio.android.reviewcomplete.ReviewCompleteIntents
import com.dalrolio.android.reviewmodels.ReviewUpdate
import com.dalrolio.android.serializable.Photo
import com.dalrolio.android.serializable.YelpBusiness
import java.util.Date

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

    /** The view is to tell whether the user is anonymous, unconfirmed or confirmed. */
    object RequestSignUpStatus : WarRevampState()

    /** The caption of [media], new to the review of [businessId], is to be written. */
    data class MediaCaption(val media: Photo, val businessId: String?) : WarRevampState()

    /** The caption of [media], uploaded before, is to be written ([captionSource]: where it was asked). */
    data class UploadedMediaCaption(val media: Photo, val businessId: String?, val captionSource: String?) : WarRevampState()

    /** The screen closes with [resultCode] (none: no result), or tells the review was [savedAsDraft]. */
    data class Finish(val resultCode: Int?, val savedAsDraft: Boolean) : WarRevampState()

    /** Photos and videos are to be added to the review of [businessId]. */
    data class MediaUploadFlow(val businessId: String?) : WarRevampState()

    /** Photos taken near [location] are to be suggested. */
    data class LoadPhotoSuggestions(val location: Location?) : WarRevampState()

    /** The view is to tell whether notifications are on. */
    object CheckNotificationStatus : WarRevampState()

    /** The changed [review] is to be told to the app's other screens. */
    data class BroadcastReview(val review: ReviewUpdate) : WarRevampState()

    sealed class DateOfExperience : WarRevampState() {
        /** What the date of the experience is for is to be shown. */
        object ShowInfo : DateOfExperience()

        /** The date of the experience is to be picked ([selectedDate] so far). */
        data class ShowDatePicker(val selectedDate: Date?) : DateOfExperience()
    }

    /** The posted review was the user's [firstReviewType] first review: that screen opens, then the review complete one. */
    data class FirstReview(
        val business: YelpBusiness?,
        val routerParams: ReviewCompleteIntents.Params,
        val reviewId: String?,
        val shouldSkipReviewComplete: Boolean,
        val firstReviewType: String?,
    ) : WarRevampState()

    /** The posted review was the first of the business. */
    data class FirstToReviewBusiness(
        val business: YelpBusiness?,
        val routerParams: ReviewCompleteIntents.Params,
        val reviewId: String?,
        val shouldSkipReviewComplete: Boolean,
    ) : WarRevampState()

    /** The review complete screen opens. */
    data class ReviewComplete(
        val business: YelpBusiness?,
        val routerParams: ReviewCompleteIntents.Params,
        val reviewId: String?,
    ) : WarRevampState()

    /** An unconfirmed user's edit of the review of [businessId] waits for the account's confirmation. */
    data class UnconfirmedAccountForEditReview(val businessId: String?, val reviewSource: String?) : WarRevampState()

    /** An unconfirmed user's review [reviewId] waits for the account's confirmation. */
    data class UnconfirmedAccountForPostReview(
        val reviewId: String?,
        val businessId: String?,
        val shouldShowFirstReview: Boolean,
    ) : WarRevampState()

    /** The review's media is not live yet. */
    object MediaNotLive : WarRevampState()

    /** The user is to log in ([source]); the answer comes back under [requestCode], if any. */
    data class Login(val source: String?, val requestCode: Int?) : WarRevampState()

    /** The draft could not be saved: [messageRes] tells why. */
    data class ErrorSavingDraft(val messageRes: Int) : WarRevampState()

    /** The review could not be posted: [error]. */
    data class PostReviewError(val error: Throwable) : WarRevampState()

    /** Posting to [businessId] is paused ([spamAlertType], [evidenceUrl]). */
    data class PostingBlocked(
        val spamAlertType: SpamAlert.Type?,
        val evidenceUrl: String?,
        val businessId: String?,
        val reviewSource: String?,
    ) : WarRevampState()

    /** Questions put to the user before the screen goes on. */
    sealed class Prompt : WarRevampState() {
        data class MediaAttachmentsChanged(val hasPhotos: Boolean, val hasVideos: Boolean) : Prompt()

        data class MediaAttachmentsAdded(val hasPhotos: Boolean, val hasVideos: Boolean) : Prompt()

        sealed class DismissReason : Prompt() {
            /** The reason not to review the business was sent. */
            object Finish : DismissReason()
        }

        object DiscardingEditsToPostedReview : Prompt()

        data class DismissReasonsBottomSheet(val businessId: String?, val reviewSource: String?) : Prompt()

        /** The unsaved [draft] is to be saved as the screen closes. */
        data class SaveDraftAndExit(val draft: WarRevampEvent.SaveDraft) : Prompt()

        data class ReviewImpactBottomSheet(val componentType: String) : Prompt()
    }
}
