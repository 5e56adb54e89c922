package com.dalrolio.android.consumer.feature.war.ui.war.revamp

import com.dalrolio.android.events.MviEvent
import com.dalrolio.android.reviewauthor.ReviewAuthor
import com.dalrolio.android.reviewresult.ReviewPostActionResult
import com.dalrolio.android.uicommon.PhotoSuggestion
import java.util.Date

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

    /** The review's [reviewText] and [rating] are to be kept as a draft; [reportCompletion]: tell when done. */
    data class SaveDraft(val reviewText: String, val rating: Int, val reportCompletion: Boolean) : WarRevampEvent()

    /** The view told whether the user is anonymous, unconfirmed or confirmed. */
    data class UpdateSignUpStatus(val signUpStatus: String?) : WarRevampEvent()

    sealed class ReviewText : WarRevampEvent() {
        /** The review's text changed. */
        object Changed : ReviewText()
    }

    /** The review's text as it settled, with the businesses it named before. */
    data class ReviewTextUpdated(val reviewText: String, val previouslyMentionedBusinesses: List<String>) : WarRevampEvent()

    /** What the user did in the review's text field. */
    sealed class TextFieldEvent : WarRevampEvent() {
        data class TextChanged(val text: String) : TextFieldEvent()
        object TextChangedShortDelay : TextFieldEvent()
        object TextChangedModerateDelay : TextFieldEvent()
        data class SelectionChanged(val selectedText: String) : TextFieldEvent()
        data class Copy(val text: String) : TextFieldEvent()
        data class Paste(val text: String) : TextFieldEvent()
        object Undo : TextFieldEvent()
    }

    sealed class PhotoSuggestions : WarRevampEvent() {
        /** Photos to suggest were found: [photo] first, of [list]. */
        data class Loaded(val photo: PhotoSuggestion, val list: List<*>) : PhotoSuggestions()
    }

    /** Whether the app's notifications are on. */
    data class NotificationStatusChecked(val enabled: Boolean) : WarRevampEvent()

    sealed class DateOfExperience : WarRevampEvent() {
        data class DateSelected(val date: Date) : DateOfExperience()
    }

    /** The [draft] is to be saved as the screen closes. */
    data class SaveDraftAndExit(val draft: SaveDraft) : WarRevampEvent()

    object ExitWithoutSavingClicked : WarRevampEvent()
    object NoConnectionAlertDismissed : WarRevampEvent()
    object KeepEditingMediaClicked : WarRevampEvent()
    object DiscardMediaChangesClicked : WarRevampEvent()
    object PostMediaClicked : WarRevampEvent()
    object DiscardMediaClicked : WarRevampEvent()
    object DiscardEditsClicked : WarRevampEvent()

    sealed class DismissReason : WarRevampEvent() {
        /** The reason not to review the business was sent. */
        object Submitted : DismissReason()
    }
}
