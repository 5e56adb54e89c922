package com.dalrolio.android.phototracking

import com.dalrolio.android.util.YelpLog
import java.io.File

/**
 * The log of a business photo's upload: how long it took from the job's start, the file sent,
 * or its cancellation.
 */
object PhotoUploadTracker {
    private const val TAG = "PhotoUploadTracker"

    @JvmStatic
    fun trackUploadSucceeded(params: Map<String, Any?>, businessId: String?, creationTimeMillis: Long) {
        YelpLog.v(TAG, "uploaded to $businessId in ${System.currentTimeMillis() - creationTimeMillis} ms: $params")
    }

    @JvmStatic
    fun trackUploadedFile(params: Map<String, Any?>, imageFilePath: String) {
        YelpLog.v(TAG, "uploaded file $imageFilePath (${File(imageFilePath).length()} bytes): $params")
    }

    @JvmStatic
    fun trackUploadedImage(params: Map<String, Any?>, imageFilePath: String) {
        YelpLog.v(TAG, "uploaded image $imageFilePath: $params")
    }

    @JvmStatic
    fun trackUploadCancelled(imageFilePath: String, businessId: String, creationTimeMillis: Long) {
        YelpLog.v(TAG, "upload of $imageFilePath to $businessId cancelled after ${System.currentTimeMillis() - creationTimeMillis} ms")
    }
}
