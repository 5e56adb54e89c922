package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
public data class Restriction(
  @JsonName(name = "relation")
  public val relation: String,
  @JsonName(name = "type")
  public val type: String,
  @JsonName(name = "value")
  public val value: BigDecimal,
)
