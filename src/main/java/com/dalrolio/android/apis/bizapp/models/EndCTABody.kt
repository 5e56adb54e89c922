package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName

/**
 * ctaType has no default, so the adapter needs no defaults constructor.
 */
@JsonClass(generateAdapter = true)
public data class EndCTABody(
  @JsonName(name = "cta_type")
  public val ctaType: CTAType,
)
