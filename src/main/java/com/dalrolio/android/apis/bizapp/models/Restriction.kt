/*
 * Holds three required JSON values: relation and type as strings, and value as a BigDecimal.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
public data class Restriction(
  @Json(name = "relation")
  public val relation: String,
  @Json(name = "type")
  public val type: String,
  @Json(name = "value")
  public val value: BigDecimal,
)
