/*
 * Holds one optional url, read from the JSON key url and null when absent.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generic close screen data v2
 */
@JsonClass(
  generateAdapter = true
)
public data class GenericCloseScreenV2(
  @Json(name = "url")
  public val url: String? = null
)
