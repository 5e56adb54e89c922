package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * The name and URL of an image.
 */
@JsonClass(generateAdapter = true)
public data class UserInterfaceIcon(
  /**
   * The name of the image.
   */
  @JsonName(name = "name")
  public val name: String? = null,
  /**
   * The URL of the image.
   */
  @JsonName(name = "url")
  public val url: String? = null,
)
