/*
 * Holds two required strings, id and type, mapped to same-named JSON keys.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
  generateAdapter = true
)
public data class GenericComponent(
  @Json(name = "id")
  public val id: String,
  @Json(name = "type")
  public val type: String
)
