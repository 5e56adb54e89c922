package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e

/**
 * Contains information necessary to display CTA information on both mobile and desktop.
 */
@e(generateAdapter = true)
public data class CTAInfo(
  /**
   * Information for displaying the desktop CTA experiences.
   */
  @c(name = "cta_desktop_response")
  public val ctaDesktopResponse: CTADesktopResponse,
  /**
   * Information for displaying the mobile CTA experiences.
   */
  @c(name = "cta_mobile_response")
  public val ctaMobileResponse: CTAMobileResponse
)
