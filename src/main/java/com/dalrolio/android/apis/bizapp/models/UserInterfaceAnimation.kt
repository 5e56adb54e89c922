/*
 * Animation with an optional name and url, both null when missing from the JSON.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class UserInterfaceAnimation(
  @Json(name = "name")
  public val name: String? = null,

  @Json(name = "url")
  public val url: String? = null
)
