/*
 * Holds two required strings, id and type, mapped to JSON keys of the same names.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class GenericAction(
  @Json(name = "id")
  public val id: String,
  @Json(name = "type")
  public val type: String,
)
