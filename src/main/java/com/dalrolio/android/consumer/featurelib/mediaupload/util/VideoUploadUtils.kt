package com.dalrolio.android.consumer.featurelib.mediaupload.util

import com.dalrolio.android.appdata.webrequests.VideoUploadUrlResponse
import com.dalrolio.android.model.enums.PhotoUploadSource
import com.dalrolio.android.util.VideoMetadataRetriever.VideoMetaData
import com.squareup.moshi.JsonClass
import java.io.File
import java.util.UUID
import java.util.concurrent.TimeUnit

object VideoUploadUtils {
    /** The key of the upload's JSON (its [VideoUploadInfo]) in the input and output data of the upload's workers. */
    const val VIDEO_UPLOAD_INFO_KEY = "video_upload_info"

    /** How often a failed upload stage is tried again, as the video upload service does. */
    const val MAX_RETRIES = 3

    /**
     * A video of a business to upload from the file at [videoFilePath], with its caption: what its
     * upload stages hand each other, [videoUploadUrlPayload] once the API has said where it goes.
     */
    @JsonClass(generateAdapter = true)
    data class VideoUploadInfo(
        val uuid: String = UUID.randomUUID().toString(),
        val videoFilePath: String,
        val contentUriString: String? = null,
        val caption: String?,
        val videoTrimBeginMs: Int? = null,
        val videoTrimEndMs: Int? = null,
        val videoMetaData: VideoMetaData,
        val businessId: String,
        val photoSource: PhotoUploadSource?,
        val reviewId: String? = null,
        val uploadStartTimeMillis: Long = System.currentTimeMillis(),
        val workerStartTimeMillis: Long = 0L,
        val videoUploadUrlPayload: VideoUploadUrlResponse? = null,
        val numTries: Int = 0,
        val numManualRetries: Int = 0
    )

    /** What the upload's analytics events carry, as the video upload service sends them: [nowMillis] counts from the stage's start. */
    @JvmStatic
    fun analyticsParams(info: VideoUploadInfo, nowMillis: Long): MutableMap<String, Any?> = hashMapOf(
        "duration_sec" to TimeUnit.MILLISECONDS.toSeconds(nowMillis - info.workerStartTimeMillis),
        "video_length_sec" to TimeUnit.MILLISECONDS.toSeconds(info.videoMetaData.durationMs),
        "size_bytes" to File(info.videoFilePath).length(),
        "width_pixels" to info.videoMetaData.width,
        "height_pixels" to info.videoMetaData.height,
        "video_id" to info.videoUploadUrlPayload?.videoId,
        "business_id" to info.businessId
    )
}
