package com.dalrolio.android.warrevamp

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.dalrolio.android.apis.mobileapi.models.UserReviewSuggestionResponseV1
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.consumer.feature.war.ui.war.revamp.composables.textfield.WarTextFieldPresenter
import com.dalrolio.android.model.enums.ReviewState
import com.dalrolio.android.model.reviews.app.WarToast
import com.dalrolio.android.warcontext.WarRevampContext
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The revamped write-a-review screen's review as it is written, kept across the fragment's
 * recreation with its arguments ([savedStateHandle]: business_id, review_source, war_toast...).
 */
class WarRevampViewModel(override val savedStateHandle: SavedStateHandle) : ViewModel(), WarRevampContext {

    override val businessId: String get() = savedStateHandle.get<String>("business_id").orEmpty()
    override val reviewText = MutableStateFlow(savedStateHandle.get<String>("review_text").orEmpty())
    override val sessionId: String? get() = savedStateHandle.get<String>("review_session_id")
    override var warData: WarRevampContext.WarData? = null
    override val draftValues = WarRevampContext.DraftValues(savedStateHandle)
    override var reviewSuggestions: UserReviewSuggestionResponseV1? = null
    override var notificationsEnabled = false
    override var reviewDetails: WarRevampContext.ReviewDetails? = null
    override var draftId: String? = null
    override var signUpStatus: String? = null
    override val suggestedTopics = WarRevampContext.SuggestedTopics()
    override var lastMotivationalPromptType: WarTextFieldPresenter.MotivationalPromptType? = null
    override var hasTypedFirstCharacter = false

    /** The value of the review experiment the screen was opened under. */
    var experimentValue = 0

    fun businessId(): String? = savedStateHandle.get<String>("business_id")

    fun warToast(): WarToast? = savedStateHandle.get<WarToast>("war_toast")

    override fun rating(): Int = savedStateHandle.get<Int>("num_stars") ?: getDraft()?.rating ?: 0

    override fun reviewState(): ReviewState? = when {
        existingReview() != null -> ReviewState.FINISHED_RECENTLY
        getDraft() != null -> ReviewState.DRAFTED
        else -> ReviewState.NOT_STARTED
    }

    override fun isGuest(): Boolean = !AppData.instance().loginManager.isFullyLoggedIn

    override fun existingReview(): WarRevampContext.ExistingReview? = reviewDetails?.review
}
