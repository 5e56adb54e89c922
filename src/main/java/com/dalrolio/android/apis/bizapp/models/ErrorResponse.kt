package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Error response body.
 *
 * @param error An object describing the error
 */
@JsonClass(generateAdapter = true)
public data class ErrorResponse(
  @Json(name = "error")
  public val error: Error,
  @Json(name = "dev_info")
  public val devInfo: DevInfo? = null,
)
