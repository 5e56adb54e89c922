/*
 * Persistent job that prepares a video for upload and queues a VideoUploadJob for it. If the Uri's
 * path names a local file, that file is queued with the caller's delete flag. Otherwise the
 * content is first copied through the content resolver into a new private file, which is queued
 * with deletion forced on. Failures are never retried; instead a notification reports that video
 * processing failed.
 */
package com.dalrolio.android.services.job.media

import android.app.NotificationManager
import android.content.Context
import android.net.Uri
import com.dalrolio.android.R
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.appdata.BaseYelpApplication
import com.dalrolio.android.jobqueue.JobParams
import com.dalrolio.android.mediacopy.MediaCopyUtil
import com.dalrolio.android.mediafiles.MediaFileFactory
import com.dalrolio.android.notification.NotificationBuilder
import com.dalrolio.android.services.job.YelpJob
import java.io.File
import java.io.IOException

class VideoCopyJob(
  private val videoUriString: String,
  private val businessId: String,
  private val caption: String,
  private val shouldDeleteFile: Boolean
) : YelpJob(JobParams(2).apply {
  persistent = true
  groupId = "VideoCopyJob"
}) {

  @Throws(IOException::class)
  fun enqueueVideoUpload(file: File, shouldDeleteFile: Boolean) {
    AppData.instance().jobManager.addJob(VideoUploadJob(file.absolutePath, caption, businessId, shouldDeleteFile))
  }

  override fun onRun() {
    super.onRun()

    BaseYelpApplication.logDebug("VideoCopyJob", "Video copying started.")

    val mediaUri = Uri.parse(videoUriString)
    // path!! throws if the Uri has no path. Only the path is tested as a local file, while the
    // copy uses the full Uri string.
    val fileIfPresent = File(mediaUri.path!!)
    if (MediaFileFactory.isLocalFile(fileIfPresent)) {
      enqueueVideoUpload(fileIfPresent, shouldDeleteFile)
    } else {
      // Copy the video into a private file first, which is deleted after the upload
      val privateVideoFile = MediaCopyUtil.createPrivateVideoFile(videoUriString)
      MediaCopyUtil.copyToFile(
          AppData.instance().contentResolver,
          videoUriString,
          privateVideoFile
      )
      enqueueVideoUpload(privateVideoFile, true)
    }
  }

  override fun shouldReRunOnThrowable(throwable: Throwable): Boolean {
    BaseYelpApplication.logDebug("VideoCopyJob", "Video copy job failed.")

    val context: Context = AppData.instance()
    val mBuilder = NotificationBuilder(context, null)
    mBuilder.setContentTitle(context.getString(R.string.yelp_video_upload))
    mBuilder.setContentText(context.getString(R.string.video_processing_failed))
    mBuilder.notification.icon = android.R.drawable.ic_menu_gallery
    val mNotifyMgr = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    // The current time truncated to Int serves as the notification id, so repeated failures
    // normally post separate notifications under the same tag.
    mNotifyMgr.notify(
        "VideoCopyJob.notification", System.currentTimeMillis().toInt(),
        mBuilder.build()
    )
    return false
  }
}
