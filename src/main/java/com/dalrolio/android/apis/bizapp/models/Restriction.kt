package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName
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
