/*
 * Wraps one required CTAType value stored under the JSON key cta_type.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class EndCTABody(
  @Json(name = "cta_type")
  public val ctaType: CTAType,
)
