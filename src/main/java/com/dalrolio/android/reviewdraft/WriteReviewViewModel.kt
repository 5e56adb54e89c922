package com.dalrolio.android.reviewdraft

import com.dalrolio.android.apis.mobileapi.models.MotivationalPrompt
import com.dalrolio.android.apis.mobileapi.models.MotivationalPromptTriggersResponse
import com.dalrolio.android.model.enums.ReviewState
import com.dalrolio.android.model.reviews.app.MessageOverrideState
import com.dalrolio.android.model.reviews.app.ReviewLengthIndicatorType
import com.dalrolio.android.model.reviews.app.WarToast
import com.dalrolio.android.model.reviews.app.WriteReviewFooterTab
import com.dalrolio.android.serializable.YelpBusiness
import com.dalrolio.android.serializable.YelpBusinessReview
import java.util.Date

/**
 * The state of the write-a-review screen: the review as it was opened ([reviewInfo]), the business
 * and the review loaded for it, the date of the experience, the photos and the prompts.
 */
class WriteReviewViewModel(@JvmField val reviewInfo: ReviewInfo) {

    /** The review as the screen was opened with it, and where from. */
    class ReviewInfo(var businessId: String) {
        var source: String? = null
        var trackingId: String? = null
        var text: String? = null
        var rating: Int = 0
        var isEditing: Boolean = false
        var reviewState: ReviewState? = null
        var businessInfo: BusinessInfo? = null
    }

    /** The business's name, as the review's status update carries it. */
    class BusinessInfo(val name: String?)

    /** The prompts that encourage the writer, and what they were asked for. */
    class MotivationalPromptState {
        var triggers: MotivationalPromptTriggersResponse? = null
        var messageOverrideState: MessageOverrideState = MessageOverrideState.USE_SERVICE_MESSAGE
        var prompts: List<MotivationalPrompt> = emptyList()
        /** The prompts shown so far, by id, so that the service doesn't repeat them. */
        val promptHistory: MutableList<String> = ArrayList()
        var charsTyped: Int = 0
        var charsTypedAtLastQuery: Int = 0
        var lastQueriedText: String = ""
    }

    var business: YelpBusiness? = null
    var review: YelpBusinessReview? = null
    var dateOfExperience: Date? = null
    var requiresDateOfExperience: Boolean = false
    var hasExistingReview: Boolean = false
    var photoSuggestionConfig: PhotoSuggestionConfig? = null
    var lengthIndicatorType: ReviewLengthIndicatorType = ReviewLengthIndicatorType.NONE
    val motivationalPromptState = MotivationalPromptState()
    /** Whether the business is a home or local service; null while not known. */
    var isPlah: Boolean? = null
    var pendingToast: WarToast? = null
    /** The note the service sends to start the review (shown once, before the other prompts). */
    var reviewNudge: String? = null
    var hasShownStartPrompt: Boolean = false
    var hasShownTooShortPrompt: Boolean = false
    val loadedTabs: MutableSet<WriteReviewFooterTab> = HashSet()
    /** Whether photos were added, removed or reordered since the review was opened. */
    var photosChanged: Boolean = false

    /** The text the review had when it was opened ("" for a new one). */
    fun getOriginalText(): String = reviewInfo.text ?: ""

    fun getOriginalRating(): Int = reviewInfo.rating

    fun hasPhotoChanges(): Boolean = photosChanged

    /** The photo suggestions' settings; off until the screen sets them. */
    fun currentPhotoSuggestionConfig(): PhotoSuggestionConfig = photoSuggestionConfig ?: PhotoSuggestionConfig(false, false)
}
