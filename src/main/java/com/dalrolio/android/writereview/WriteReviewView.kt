package com.dalrolio.android.writereview

import androidx.annotation.StringRes
import com.dalrolio.android.apis.mobileapi.models.MotivationalPrompt
import com.dalrolio.android.model.arch.enums.ErrorType
import com.dalrolio.android.model.network.User
import com.dalrolio.android.model.reviews.app.ReviewLengthIndicatorType
import com.dalrolio.android.model.reviews.app.WarToast
import com.dalrolio.android.model.reviews.app.WriteReviewFooterTab
import com.dalrolio.android.model.reviews.network.ReviewStatusUpdate
import com.dalrolio.android.ui.activities.profile.ProfileTask
import com.dalrolio.android.reviewdraft.PhotoSuggestionConfig
import com.dalrolio.android.reviewposting.ReviewPostResponse
import com.dalrolio.android.serializable.Photo
import com.dalrolio.android.serializable.YelpBusiness
import com.dalrolio.android.serializable.YelpBusinessReview
import java.util.Date

/**
 * The write-a-review screen as its presenter drives it: the review written (stars, text, date of
 * the experience, photos), the business, the footer's tabs, the prompts and the dialogs.
 */
interface WriteReviewView {
    fun getReviewText(): String

    /** Puts the text, stars and date in; with [onlyIfEmpty], only where the writer put nothing yet. */
    fun populateReview(text: String?, rating: Int, dateOfExperience: Date?, onlyIfEmpty: Boolean)

    fun populateBusiness(business: YelpBusiness)

    fun populateError(errorType: ErrorType)

    fun setUpFooter(photoSuggestionConfig: PhotoSuggestionConfig, lengthIndicatorType: ReviewLengthIndicatorType,
                    requiresDateOfExperience: Boolean)

    fun setDateOfExperienceRequired(required: Boolean)

    fun enableLoading()

    fun disableLoading()

    fun onReviewLoaded()

    fun showPreviousReviews(reviews: List<YelpBusinessReview>)

    fun showUserPhotos(photos: List<Photo>)

    fun animateTab(tab: WriteReviewFooterTab)

    /** Shows the footer menu's tooltip; whether it was shown. */
    fun showMenuTooltip(): Boolean

    fun requestPhotoSuggestions(businessId: String, showAll: Boolean)

    fun showLengthIndicator(length: Int, measuredLength: Int, isLengthMet: Boolean)

    fun showMotivationalPrompt(prompt: MotivationalPrompt?)

    fun showReviewNudge(nudge: String)

    fun showSdciPrompt(businessId: String)

    fun showToast(toast: WarToast)

    fun showPositivityBottomSheet()

    fun showValidationError(@StringRes messageId: Int)

    fun showDateOfExperienceRequired()

    fun showTooShortPrompt(length: Int, measuredLength: Int, hideLengthIndicator: Boolean)

    fun showProgressDialog(@StringRes messageId: Int)

    fun hideProgressDialog()

    fun onReviewPosted(result: ReviewPostResponse.Result)

    fun showPostSuccess(isPosted: Boolean, result: ReviewPostResponse.Result?, user: User?, showEliteDialog: Boolean,
                        showPhotoPrompt: Boolean)

    fun showPostError(error: Throwable)

    fun showDraftSaveError(@StringRes messageId: Int)

    fun showDeleteDraftError()

    fun showPhotoUploadInProgressAlert()

    fun showPhotoAttachmentAlert()

    fun showSaveDraftDialog()

    fun showDiscardChangesDialog()

    fun updateReviewStatus(update: ReviewStatusUpdate)

    fun updateCompletedTasks(tasks: Set<ProfileTask>)

    fun close(saved: Boolean)

    fun setActivityResult(result: Int?)

    fun postDelayed(task: Runnable, delayMillis: Long)
}
