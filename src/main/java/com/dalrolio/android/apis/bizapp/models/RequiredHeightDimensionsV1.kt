package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e

/**
 * Only height is required; width may be absent or null.
 */
@e(generateAdapter = true)
public data class RequiredHeightDimensionsV1(
  @c(name = "height")
  @get:c(name = "height")
  public val height: Int,
  @c(name = "width")
  @get:c(name = "width")
  public val width: Int? = null,
)
