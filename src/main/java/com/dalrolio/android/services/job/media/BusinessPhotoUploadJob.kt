/*
 * Persistent background job that needs network and uploads a local image file as a business photo,
 * optionally attached to a review. onRun first marks the photo-upload profile task complete for a
 * user with no photos, then sends the upload request. On success it tracks and logs the upload and
 * announces the new photo. It also bumps the user's photo count, starts sharing if share types
 * were given, and caches the server photo id under the file path. shouldReRunOnThrowable decides
 * which failures are retried, and onCancel records cancellation.
 */
package com.dalrolio.android.services.job.media

import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.appdata.webrequests.ApiException
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.appdata.BaseYelpApplication
import com.dalrolio.android.cache.CacheKey
import com.dalrolio.android.caching.Caches
import com.dalrolio.android.consumers.Consumers
import com.dalrolio.android.jobqueue.JobParams
import org.koin.core.component.KoinComponent
import com.dalrolio.android.model.enums.PhotoUploadSource
import com.dalrolio.android.model.photoviewer.network.Photo
import com.dalrolio.android.model.enums.ShareType
import com.dalrolio.android.photorequests.BusinessPhotoUploadRequest
import com.dalrolio.android.phototracking.PhotoUploadTracker
import com.dalrolio.android.profiletask.ProfileTaskCompletionParams
import com.dalrolio.android.services.ShareObjectType
import com.dalrolio.android.services.job.YelpJob
import com.dalrolio.android.services.job.util.ProfileTaskType
import com.dalrolio.android.services.ShareService
import com.dalrolio.android.upload.PhotoUploadConfig
import com.dalrolio.android.utils.ObjectDirtyEvent
import java.io.File
import java.io.FileNotFoundException
import kotlin.LazyThreadSafetyMode

/**
 * reviewId selects the kind of upload: when it is set, photoIndex and reviewVersion are sent as
 * well. businessId and caption are nullable here, but onRun asserts both and onCancel asserts
 * businessId.
 */
open class BusinessPhotoUploadJob(
  private val businessId: String?,
  private val photoSource: PhotoUploadSource?,
  private val caption: String?,
  private val imageFilePath: String,
  private val shareTypes: List<ShareType>?,
  private val reviewId: String?,
  private val photoIndex: Int,
  private val reviewVersion: Int
) : YelpJob(JobParams(1).apply {
  requireNetwork()
  persistent = true
  groupId = "BusinessPhotoUploadJob"
}), KoinComponent {

  companion object {}

  override fun onRun() {
    super.onRun()

    // currentUser!! throws a NullPointerException if no user is logged in when the job runs.
    val user = AppData.instance().loginManager.currentUser!!
    // A count of zero means this is the user's first photo. The profile-task completion is
    // subscribed without being awaited, on the schedulers from PhotoUploadConfig.
    if (user.photoCount == 0) {
      // The config is resolved from Koin only when this branch runs and it is first read.
      val config by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<PhotoUploadConfig>() }
      AppData.instance().dataRepository
          .completeProfileTasks(listOf(ProfileTaskType.UPLOAD_BIZ_PHOTO), ProfileTaskCompletionParams())
          .subscribeOn(config.subscribeScheduler)
          .observeOn(config.observeScheduler)
          .subscribe(Consumers.profileTasksCompleted)
    }

    BaseYelpApplication.logDebug("BusinessPhotoUploadJob", "Started: $imageFilePath")

    // Both branches build the same request. The result is cast to Photo, so any other response
    // type throws ClassCastException.
    val response = if (reviewId == null) {
      BusinessPhotoUploadRequest(businessId!!, caption!!, imageFilePath, photoSource)
          .execute().run {
            this as Photo
          }
    } else {
      BusinessPhotoUploadRequest(businessId!!, caption!!, imageFilePath, photoSource)
          .apply {
            // These three params are sent only for review photos, with the numbers converted to
            // strings, e.g. index 2 becomes "2".
            addParam("review_id", reviewId)
            addParam("index", photoIndex.toString())
            addParam("review_version", reviewVersion.toString())
          }
          .execute().run {
            this as Photo
          }
    }

    // The same parameters go to every success tracking call and to the analytics event
    val params = mapOf(
      "photo_id" to response.id,
      "caption_length" to (caption?.length ?: 0),
      "source" to (photoSource?.value ?: "")
    )
    // caption is non-null here because the request above asserted it. photoSource may still be
    // null, and then the source param falls back to an empty string.
    PhotoUploadTracker.trackUploadSucceeded(params, businessId, creationTimeMillis)
    PhotoUploadTracker.trackUploadedFile(params, imageFilePath)
    PhotoUploadTracker.trackUploadedImage(params, imageFilePath)

    // Track business photo upload success
    AppData.sendEvent(EventIri.UploadPhotoSuccess, params)

    // Update any photo lists with the new photo
    val photo = Photo.createLocal(Uri.fromFile(File(imageFilePath)).toString(), businessId, response.id)
    ObjectDirtyEvent(photo, "com.dalrolio.android.media.add").broadcast(AppData.instance())

    // Update the user's photo count
    AppData.instance().loginManager.currentUser?.apply {
      // This is a second currentUser lookup, so the block is skipped if the user is gone by now.
      // The count is incremented before the edit broadcast, whose other extras are null or zero
      // deltas.
      photoCount++
      val context = AppData.instance()
      val intent = Intent("android.intent.action.EDIT")
      intent.addCategory("user")
      intent.putExtra("dealt_with_compliment_request", null as Parcelable?)
      intent.putExtra("user_compliments_count_delta", 0)
      intent.putExtra("user_friend_count_delta", 0)
      intent.putExtra("dealt_with_friend_request", null as Parcelable?)
      intent.putExtra("user_photo", null as Parcelable?)
      context.sendBroadcast(intent)
    }

    // Share the photo to the requested share types
    val assetId: String = response.id
    // isNullOrEmpty skips sharing for both a null list and an empty one.
    if (!shareTypes.isNullOrEmpty()) {
      val service: Intent = ShareService.newIntent(AppData.instance(), ShareObjectType.PHOTO, assetId, shareTypes)
      AppData.instance().startService(service)
    }

    // After this log, the server photo id is stored in the cache keyed by the image file path.
    BaseYelpApplication.logDebug("BusinessPhotoUploadJob", "Finished: $imageFilePath")

    (AppData.instance().caches() as Caches.Impl).store.uploadedPhotoIds
        .put(CacheKey(imageFilePath), response.id)
  }

  // The job is retried unless the error's cause is a FileNotFoundException or the error is an
  // ApiException flagged as a vigilante error. Only the cause is checked for a missing file, and
  // an IOException without a cause is retried.
  override fun shouldReRunOnThrowable(throwable: Throwable): Boolean {
    return throwable.cause !is FileNotFoundException
        && !(throwable is ApiException && throwable.error.isVigilanteError)
  }

  // businessId!! throws if the job was created without a business id.
  override fun onCancel() {
    PhotoUploadTracker.trackUploadCancelled(imageFilePath, businessId!!, creationTimeMillis)
  }
}
