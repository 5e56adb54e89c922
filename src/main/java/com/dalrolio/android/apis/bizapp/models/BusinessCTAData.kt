package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Struct representing a CTA data object.
 */
@JsonClass(generateAdapter = true)
public data class BusinessCTAData(
  @Json(name = "cta_type")
  public val ctaType: CTAType,
  @Json(name = "running_cta")
  public val runningCta: RunningCTA,
)
