package com.dalrolio.android.reviewcomplete

import com.dalrolio.android.bento.core.Component
import com.dalrolio.android.reviewshare.ReviewShareData

/**
 * The screen shown once a review is posted: its messages, the offer to add a photo to the review
 * and the upload of the photo picked.
 */
interface ReviewCompleteView {
    fun openConfirmationDialog(message: String)
    fun showFirstToReviewAward(locationName: String, reviewId: String)
    fun showPhotoAddedDialog(userFirstName: String, imageUriString: String)
    fun showLoading()
    fun hideLoading()
    fun showPhotoUploadError(photoUriString: String)
    fun setTitle(title: String)
    fun openPhotoPicker()
    fun showReviewPostedDialog()
    fun addComponent(component: Component?)
    fun openShareSheet(analyticsDataHolder: ReviewShareData?)
}
