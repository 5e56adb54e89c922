package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Error response body.
 *
 * @param error An object describing the error
 */
@JsonClass(generateAdapter = true)
public data class ErrorResponse(
  @JsonName(name = "error")
  public val error: Error,
  @JsonName(name = "dev_info")
  public val devInfo: DevInfo? = null,
)
