/*
 * Describes an avatar by an image URL and one of five size codes. Both are required, and the
 * generated adapter maps them to the image_url and size keys.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class CookbookAvatarDataV1(
  @Json(name = "image_url")
  val imageUrl: String,
  @Json(name = "size")
  val size: SizeEnum
) {
  @JsonClass(generateAdapter = false)
  enum class SizeEnum(
    val `value`: String
  ) {
    @Json(name = "S")
    S("S"),
    @Json(name = "M")
    M("M"),
    @Json(name = "L")
    L("L"),
    @Json(name = "XL")
    XL("XL"),
    @Json(name = "XXL")
    XXL("XXL"),
  }
}
