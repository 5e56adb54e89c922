/*
 * An alias plus required short text; long is optional and defaults to null when the JSON omits it.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class AttributeValue(
  @Json(name = "alias")
  public val alias: String,
  @Json(name = "short")
  public val short: String,
  @Json(name = "long")
  public val long: String? = null
)
