package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e
import java.math.BigDecimal

/**
 * Graph data attributes
 *
 * @param label - Label of the graph attribute
 * @param value - Value of the graph attribute
 *
 */
@e(generateAdapter = true)
public data class GraphData(
  @c(name = "label")
  public val label: String,
  @c(name = "value")
  public val value: BigDecimal,
)
