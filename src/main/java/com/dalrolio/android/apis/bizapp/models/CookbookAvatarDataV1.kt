package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Both properties are required; a missing or null value fails the whole read.
 */
@JsonClass(generateAdapter = true)
data class CookbookAvatarDataV1(
  @JsonName(name = "image_url")
  val imageUrl: String,
  @JsonName(name = "size")
  val size: SizeEnum
) {
  /**
   * Values are upper-case letters, unlike the lower-case values of the other enums here.
   */
  @JsonClass(generateAdapter = false)
  enum class SizeEnum(
    val `value`: String
  ) {
    @JsonName(name = "S")
    S("S"),
    @JsonName(name = "M")
    M("M"),
    @JsonName(name = "L")
    L("L"),
    @JsonName(name = "XL")
    XL("XL"),
    @JsonName(name = "XXL")
    XXL("XXL"),
  }
}
