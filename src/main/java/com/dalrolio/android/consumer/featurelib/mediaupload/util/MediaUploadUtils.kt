package com.dalrolio.android.consumer.featurelib.mediaupload.util

import com.dalrolio.android.model.enums.ImageSource
import com.dalrolio.android.model.enums.PhotoUploadSource

object MediaUploadUtils {
    /**
     * A photo of a business to upload from the file at [path], with its caption; [source] is the
     * flow it was taken in, [postType] the tags the user gave it.
     */
    data class PhotoUploadInfo(
        val businessId: String,
        val imageSource: ImageSource?,
        val source: PhotoUploadSource?,
        val path: String,
        val caption: String?,
        val postType: String?
    )
}
