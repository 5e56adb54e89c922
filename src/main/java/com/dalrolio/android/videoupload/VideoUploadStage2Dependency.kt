package com.dalrolio.android.videoupload

import com.dalrolio.android.appdata.webrequests.MarkVideoUploadCompleteRequest
import com.dalrolio.android.appdata.webrequests.VideoUploadRequest
import com.dalrolio.android.appdata.webrequests.VideoUploadUrlResponse
import com.dalrolio.android.clock.Clock
import com.dalrolio.android.consumer.featurelib.mediaupload.util.VideoUploadUtils.VideoUploadInfo
import com.dalrolio.android.network.core.MetricsManager
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.io.File

/**
 * What the second stage of a video upload works with (from the app's Koin): the upload's JSON from
 * the first stage, the put of the file where the API said, the API's mark that it is uploaded, the
 * analytics of its steps and the clock.
 */
class VideoUploadStage2Dependency(val metricsManager: MetricsManager, val clock: Clock) {
    val videoUploadInfoAdapter: JsonAdapter<VideoUploadInfo> = Moshi.Builder().build().adapter(VideoUploadInfo::class.java)

    /** Puts the file at the upload URL of [payload], on the calling thread; throws when it doesn't arrive. */
    fun uploadVideo(payload: VideoUploadUrlResponse, videoFile: File) {
        VideoUploadRequest(payload.uploadUrl, videoFile, payload.trimPoints).executeSync()
    }

    /** Tells the API that the video of [payload] is uploaded, with the upload's caption; throws when the API refuses. */
    fun markUploadComplete(info: VideoUploadInfo, payload: VideoUploadUrlResponse) {
        MarkVideoUploadCompleteRequest(info.businessId, payload.videoId, info.caption, null).executeSync()
    }
}
