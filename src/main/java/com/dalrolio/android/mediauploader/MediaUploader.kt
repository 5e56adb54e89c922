package com.dalrolio.android.mediauploader

import android.content.Context
import com.birbit.android.jobqueue.JobManager
import com.dalrolio.android.consumer.featurelib.mediaupload.util.MediaUploadUtils
import com.dalrolio.android.consumer.featurelib.mediaupload.util.VideoUploadUtils
import com.dalrolio.android.services.VideoUploadService
import com.dalrolio.android.services.job.media.BusinessPhotoUploadJob

/**
 * Uploads the photos and videos picked for a business: a photo through the job queue (a
 * [BusinessPhotoUploadJob]), a video through the [VideoUploadService].
 */
class MediaUploader(private val context: Context, private val jobManager: JobManager) {
    fun uploadPhoto(info: MediaUploadUtils.PhotoUploadInfo) {
        jobManager.addJobInBackground(BusinessPhotoUploadJob(info.businessId, info.source, info.caption ?: "",
            info.path, null, null, 0, 0))
    }

    fun uploadVideo(info: VideoUploadUtils.VideoUploadInfo) {
        context.startService(VideoUploadService.createIntent(context, info.videoFilePath, info.businessId, info.caption))
    }
}
