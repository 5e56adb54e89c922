package com.dalrolio.android.consumer.featurelib.mediaupload.util

object VideoUploadUtils {
    /** A video of a business to upload from the file at [videoFilePath], with its caption. */
    data class VideoUploadInfo(
        val videoFilePath: String,
        val businessId: String,
        val caption: String?
    )
}
