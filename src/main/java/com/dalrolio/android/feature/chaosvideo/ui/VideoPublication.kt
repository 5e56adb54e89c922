/*
 * Moshi-serialized publication record whose id and rendition list may both be null.
 */
package com.dalrolio.android.feature.chaosvideo.ui

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class VideoPublication(
    val publicationId: String?,

    val renditionSet: List<Rendition>?
)
