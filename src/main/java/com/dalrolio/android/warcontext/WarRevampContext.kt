package com.dalrolio.android.warcontext

import androidx.lifecycle.SavedStateHandle
import com.dalrolio.android.apis.mobileapi.models.UserReviewSuggestionResponseV1
import com.dalrolio.android.consumer.feature.war.ui.war.revamp.composables.textfield.WarTextFieldPresenter
import com.dalrolio.android.consumer.feature.war.ui.war.suggestedtopics.SuggestedTopicsViewModel
import com.dalrolio.android.model.enums.ReviewState
import kotlinx.coroutines.flow.StateFlow

/**
 * The review being written on the revamped write-a-review screen, shared by its presenters: the
 * business, the text and stars as they stand, the user's earlier review of the business, the
 * screen's arguments ([savedStateHandle]: review_source, suggestion_uuid...) and what the post
 * brought back.
 */
interface WarRevampContext {
    val businessId: String
    val reviewText: StateFlow<String>
    val savedStateHandle: SavedStateHandle
    val sessionId: String?

    /** What the server said as the review was started; null before it answered. */
    val warData: WarData?

    /** The review's values as written so far (its stars under "num_stars"), kept with the screen's arguments. */
    val draftValues: DraftValues

    var reviewSuggestions: UserReviewSuggestionResponseV1?
    var notificationsEnabled: Boolean

    /** The stars picked; 0 for none. */
    fun rating(): Int

    fun reviewState(): ReviewState?

    fun isGuest(): Boolean

    /** The user's review of the business this one replaces; null for a new review. */
    fun existingReview(): ExistingReview?

    /** The user's earlier review of the business, as the review start told it; null for none. */
    val reviewDetails: ReviewDetails?

    /** The id the server gave the review's saved draft. */
    var draftId: String?

    /** Whether the user is anonymous, unconfirmed or confirmed, as the view told it. */
    var signUpStatus: String?

    /** The topics suggested for the text so far and when they were last asked for. */
    val suggestedTopics: SuggestedTopics

    var lastMotivationalPromptType: WarTextFieldPresenter.MotivationalPromptType?
    var hasTypedFirstCharacter: Boolean

    /** The draft the review started from (its text and stars); null for none. */
    fun getDraft(): WarData.Draft? = warData?.draft

    /** An earlier review of the user is being changed. */
    fun isEditing(): Boolean = existingReview() != null

    fun currentReviewState(): ReviewState? = reviewState()

    /** The businesses the text has named so far: as `ReviewTextUtils.findMatches` finds none, none. */
    fun previouslyMentionedBusinesses(): List<String> = emptyList()

    class DraftValues(private val handle: SavedStateHandle) {
        fun update(value: Any?, key: String) {
            handle[key] = value
        }
    }

    /** The review start's draft (its creation time, in seconds) and the note asking a signed-out user to log in. */
    data class WarData(val draft: Draft?, val loginMessage: String?) {
        data class Draft(val timeCreated: Int?, val content: Content? = null, val rating: Int? = null) {
            data class Content(val text: String?)
        }
    }

    data class ReviewDetails(val review: ExistingReview?)

    class SuggestedTopics {
        var state = SuggestedTopicsViewModel.State.UNINITIALIZED
        var lastFetchMillis = 0L
        var minIntervalMillis = 0L
        var prevSuggestionDraftText: String? = null
        var suggestionText = ""
        var suggestions: List<String> = emptyList()
        var isEnabled = false
    }

    /** The user's posted review: its id, author, stars and last change (in seconds). */
    data class ExistingReview(val id: String?, val author: Author?, val rating: Int?, val timeModified: Int?) {
        data class Author(val id: String?)
    }
}
