/*
 * Describes a version notice read from JSON; every field except interval must be present, and
 * interval defaults to null when its key is absent.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class AvailableVersion(
  @Json(name = "enforce")
  public val enforce: Boolean,
  @Json(name = "message")
  public val message: String,
  @Json(name = "store_url")
  public val storeUrl: String,
  @Json(name = "title")
  public val title: String,
  @Json(name = "interval")
  public val interval: Int? = null,
)
