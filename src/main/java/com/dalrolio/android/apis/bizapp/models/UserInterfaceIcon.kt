package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * The name and URL of an image.
 */
@JsonClass(generateAdapter = true)
public data class UserInterfaceIcon(
  /**
   * The name of the image.
   */
  @Json(name = "name")
  public val name: String? = null,
  /**
   * The URL of the image.
   */
  @Json(name = "url")
  public val url: String? = null,
)
