package com.dalrolio.android.mediaupload

import com.dalrolio.android.appdata.webrequests.VideoUploadUrlRequest
import com.dalrolio.android.appdata.webrequests.VideoUploadUrlResponse
import com.dalrolio.android.clock.Clock
import com.dalrolio.android.consumer.featurelib.mediaupload.util.VideoUploadUtils.VideoUploadInfo
import com.dalrolio.android.network.core.MetricsManager
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

/**
 * What the first stage of a video upload works with (from the app's Koin): the upload's JSON that
 * the stages hand each other, the API's answer to where the video goes, the analytics of its steps
 * and the clock.
 */
class VideoUploadStage1Dependency(val metricsManager: MetricsManager, val clock: Clock) {
    val videoUploadInfoAdapter: JsonAdapter<VideoUploadInfo> = Moshi.Builder().build().adapter(VideoUploadInfo::class.java)

    /** Asks the API where the video goes, on the calling thread; throws when it can't tell. */
    fun requestUploadUrl(info: VideoUploadInfo): VideoUploadUrlResponse =
        VideoUploadUrlRequest(info.businessId, info.videoFilePath).executeSync()
}
