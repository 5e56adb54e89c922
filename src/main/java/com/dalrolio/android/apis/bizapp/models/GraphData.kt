package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

/**
 * Graph data attributes
 *
 * @param label - Label of the graph attribute
 * @param value - Value of the graph attribute
 *
 */
@JsonClass(generateAdapter = true)
public data class GraphData(
  @Json(name = "label")
  public val label: String,
  @Json(name = "value")
  public val value: BigDecimal,
)
