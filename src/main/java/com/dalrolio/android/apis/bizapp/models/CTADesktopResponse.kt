package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Information about the Desktop CTA Experience
 */
@JsonClass(generateAdapter = true)
public data class CTADesktopResponse(
  /**
   * Defaulted action type for desktop CTA.
   */
  @Json(name = "default_action_type")
  public val defaultActionType: String,
  /**
   * Ordered list of possible prompts for desktop CTA
   */
  @Json(name = "text_prompts")
  public val textPrompts: List<DesktopCTAPrompt>,
  /**
   * Currently running CTA
   */
  @Json(name = "running_cta")
  public val runningCta: RunningCTA? = null
)
