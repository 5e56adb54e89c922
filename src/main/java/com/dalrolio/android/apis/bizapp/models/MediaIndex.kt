/*
 * Media reference made of a required integer index and a required media type, either photo or
 * video.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class MediaIndex(
    @Json(name = "index")
    val index: Int,
    @Json(name = "media_type")
    val mediaType: MediaTypeEnum) {
    @JsonClass(generateAdapter = false)
    enum class MediaTypeEnum(val value: String) {
        @Json(name = "photo")
        PHOTO("photo"),
        @Json(name = "video")
        VIDEO("video")
    }
}
