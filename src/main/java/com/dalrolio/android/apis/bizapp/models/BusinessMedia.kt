/*
 * Identifies one business media item by its ID and its type, photo or video.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class BusinessMedia (
  @Json(name = "media_id") val mediaId: String,
  @Json(name = "media_type") val mediaType: MediaTypeEnum
) {

  /* Type of the media. */
  @JsonClass(generateAdapter = false)
  enum class MediaTypeEnum(val value: String) {
    @Json(name = "photo") PHOTO("photo"),
    @Json(name = "video") VIDEO("video");
  }
}
