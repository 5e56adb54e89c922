package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Struct representing a CTA data object.
 */
@JsonClass(generateAdapter = true)
public data class BusinessCTAData(
  @JsonName(name = "cta_type")
  public val ctaType: CTAType,
  @JsonName(name = "running_cta")
  public val runningCta: RunningCTA,
)
