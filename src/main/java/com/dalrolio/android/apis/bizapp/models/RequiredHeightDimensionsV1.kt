/*
 * Data model holding a required integer height and an optional width that is null when absent.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class RequiredHeightDimensionsV1(
  @Json(name = "height")
  @get:Json(name = "height")
  public val height: Int,
  @Json(name = "width")
  @get:Json(name = "width")
  public val width: Int? = null,
)
