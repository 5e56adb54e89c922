/*
 * Name and label pair read from the JSON keys alias and display_name, both required strings.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class AttributeGroup(
  @Json(name = "alias")
  public val alias: String,
  @Json(name = "display_name")
  public val displayName: String
)
