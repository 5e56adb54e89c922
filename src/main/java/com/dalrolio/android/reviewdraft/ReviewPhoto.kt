package com.dalrolio.android.reviewdraft

import com.dalrolio.android.model.enums.ImageSource

/**
 * A photo attached to a review: one already uploaded is known by its [id]; one still on the device
 * by its [uriString], uploaded after the review is posted.
 */
data class ReviewPhoto(
    val uriString: String?,
    val imageSource: ImageSource?,
    var caption: String?,
    val id: String?
) {
    val isUploaded: Boolean
        get() = id != null

    /** The uploaded photo's id ("" for one not uploaded yet). */
    val photoId: String
        get() = id.orEmpty()
}
