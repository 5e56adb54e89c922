package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Contains information necessary to display CTA information on both mobile and desktop.
 */
@JsonClass(generateAdapter = true)
public data class CTAInfo(
  /**
   * Information for displaying the desktop CTA experiences.
   */
  @Json(name = "cta_desktop_response")
  public val ctaDesktopResponse: CTADesktopResponse,
  /**
   * Information for displaying the mobile CTA experiences.
   */
  @Json(name = "cta_mobile_response")
  public val ctaMobileResponse: CTAMobileResponse
)
