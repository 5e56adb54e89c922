package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

@JsonClass(generateAdapter = true)
data class BusinessMedia (
  @JsonName(name = "media_id") val mediaId: String,
  @JsonName(name = "media_type") val mediaType: MediaTypeEnum
) {

  /* Type of the media. */
  @JsonClass(generateAdapter = false)
  enum class MediaTypeEnum(val value: String) {
    /**
     * JsonName carries the wire string used by the enum adapter. The value property holds the same
     * string, so both must change together.
     */
    @JsonName(name = "photo") PHOTO("photo"),
    @JsonName(name = "video") VIDEO("video");
  }
}
