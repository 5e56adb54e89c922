package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.bw.JsonClass
import com.dalrolio.android.bw.JsonName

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
