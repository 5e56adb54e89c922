package com.dalrolio.android.services.job.media

import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.jobqueue.JobParams
import com.dalrolio.android.services.VideoUploadService
import com.dalrolio.android.services.job.YelpJob
import java.io.File

/**
 * Hands the video file at [path] to the video upload service, which uploads it to the business
 * [businessId] with its [caption]. A private copy made only for the upload ([deleteFile]) is deleted
 * after the upload, or when the upload can't be started; the user's own file is kept.
 */
class VideoUploadJob(
    private val path: String,
    private val caption: String,
    private val businessId: String,
    private val deleteFile: Boolean
) : YelpJob(JobParams(2).apply {
    persistent = true
    groupId = "VideoUploadJob"
}) {

    override fun onRun() {
        super.onRun()
        val app = AppData.instance()
        app.startService(VideoUploadService.createIntent(app, path, businessId, caption).putExtra("should_delete_file", deleteFile))
    }

    override fun onCancel() {
        if (deleteFile) {
            File(path).delete()
        }
    }
}
