/*
 * Persistent job that copies media, given as a Uri string, into the public directory through the
 * app's content resolver. It copies only when the Uri's path names a local file. Every failure is
 * logged locally and remotely, and the job is never retried.
 */
package com.dalrolio.android.services.job.media

import android.net.Uri
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.appdata.BaseYelpApplication
import com.dalrolio.android.jobqueue.JobParams
import com.dalrolio.android.mediacopy.MediaCopyUtil
import com.dalrolio.android.mediafiles.MediaFileFactory
import com.dalrolio.android.services.job.YelpJob
import com.dalrolio.android.util.YelpLog
import java.io.File

class CopyPrivateMediaToPublicDirectoryJob(
  private val mediaUriString: String,
  private val isVideo: Boolean
) : YelpJob(JobParams(2).apply {
  persistent = true
  groupId = "CopyMediaToPublicDirectoryJob"
}) {

  override fun onRun() {
    super.onRun()

    BaseYelpApplication.logDebug("CopyMediaToPublicDirectoryJob", "Copy media to public directory started.")

    val mediaUri = Uri.parse(mediaUriString)
    // path!! throws for a Uri without a path. The path is used only for the local-file check,
    // while the copy itself uses the Uri.
    val fileIfPresent = File(mediaUri.path!!)
    if (MediaFileFactory.isLocalFile(fileIfPresent)) {
      MediaCopyUtil.copyToPublicDirectory(AppData.instance().contentResolver, mediaUri, isVideo)
    }
  }

  override fun shouldReRunOnThrowable(throwable: Throwable): Boolean {
    BaseYelpApplication.logDebug("CopyMediaToPublicDirectoryJob", "Copy media to public directory job failed.")
    YelpLog.remoteError("Media", "Copying the media to the user gallery failed!")
    return false
  }
}
