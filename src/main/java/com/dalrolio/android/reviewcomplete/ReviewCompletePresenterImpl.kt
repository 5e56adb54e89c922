package com.dalrolio.android.reviewcomplete

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavController
import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.media.ContentResolverWrapper
import com.dalrolio.android.model.enums.PhotoUploadSource
import com.dalrolio.android.photorequests.BusinessPhotoUploadRequest
import com.dalrolio.android.subscriptions.SubscriptionManager
import com.dalrolio.android.utils.ActivityLauncher
import com.dalrolio.android.viewmodels.ReviewCompleteViewModel
import io.reactivex.rxjava3.core.Single
import java.io.File

/**
 * Shows the messages of the posted review, its warning, or the offer to add a photo to it, and
 * uploads the photo picked to the review's business as a photo of the review.
 */
class ReviewCompletePresenterImpl(
    lifecycle: Lifecycle,
    private val view: ReviewCompleteView,
    private val activityLauncher: ActivityLauncher,
    private val viewModel: ReviewCompleteViewModel,
    private val navController: NavController?
) : ReviewCompletePresenter {

    private val subscriptionManager = SubscriptionManager()

    init {
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) subscriptionManager.clear()
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) = onCreate()

    fun onCreate() {
        view.addComponent(viewModel.messageInbox)
        val warning = viewModel.warning
        if (!warning.isNullOrEmpty()) {
            view.openConfirmationDialog(warning)
        } else if (viewModel.showPhotoPrompt) {
            view.showReviewPostedDialog()
        }
    }

    fun onCloseButtonPressed() {
        AppData.logEvent(EventIri.ReviewPostedClose)
        close()
    }

    fun onBackButtonPressed() = close()

    private fun close() {
        if (navController == null || !navController.popBackStack()) {
            activityLauncher.activity.finish()
        }
    }

    fun uploadPhoto(contentResolver: ContentResolverWrapper, photoUriString: String?) {
        if (photoUriString == null) return
        view.showLoading()
        val upload = Single.fromCallable {
            val image = File.createTempFile("review_photo", ".jpg")
            try {
                contentResolver.openInputStream(photoUriString).use { input ->
                    image.outputStream().use { input.copyTo(it) }
                }
                val request = BusinessPhotoUploadRequest(viewModel.businessId, null, image.path, PhotoUploadSource.REVIEW)
                viewModel.reviewId?.let { request.addParam("review_id", it) }
                request.execute()
            } finally {
                image.delete()
            }
        }
        subscriptionManager.subscribeSingle(upload, {
            view.hideLoading()
            view.showPhotoUploadError(photoUriString)
        }) {
            view.hideLoading()
            view.showPhotoAddedDialog(AppData.instance().loginManager.currentUserFirstName ?: "", photoUriString)
        }
    }
}
