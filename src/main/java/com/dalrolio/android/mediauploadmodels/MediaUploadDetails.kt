package com.dalrolio.android.mediauploadmodels

import android.net.Uri
import com.dalrolio.android.model.enums.ImageSource

/**
 * A photo or video picked to upload to a business: where it is ([uri]; [originalUri], the one
 * picked, before a video is prepared), where it came from, its caption and its tags.
 */
data class MediaUploadDetails(
    var uri: String,
    val originalUri: String? = null,
    val isVideo: Boolean = false,
    val imageSource: ImageSource? = null,
    var caption: String? = null,
    var tags: String? = null
) {
    /** What tells this media from the others picked: its uri. */
    val id: String
        get() = uri

    /** The media's file path: the path part of its uri. */
    val path: String
        get() = Uri.parse(uri).path ?: uri
}
