/*
 * Colour data with optional alpha, name and version, each null when absent from the JSON object.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class UserInterfaceColor(
  @Json(name = "alpha")
  public val alpha: Int? = null,

  @Json(name = "name")
  public val name: String? = null,

  @Json(name = "version")
  public val version: Int? = null
)
