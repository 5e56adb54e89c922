package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Both fields are required; media_type must be one of the listed lowercase names.
 */
@JsonClass(generateAdapter = true)
data class MediaIndex(
    @JsonName(name = "index")
    val index: Int,
    @JsonName(name = "media_type")
    val mediaType: MediaTypeEnum) {
    @JsonClass(generateAdapter = false)
    enum class MediaTypeEnum(val value: String) {
        @JsonName(name = "photo")
        PHOTO("photo"),
        @JsonName(name = "video")
        VIDEO("video")
    }
}
