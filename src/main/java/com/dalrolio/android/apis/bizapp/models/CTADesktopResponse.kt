package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e

/**
 * Information about the Desktop CTA Experience
 */
@e(generateAdapter = true)
public data class CTADesktopResponse(
  /**
   * Defaulted action type for desktop CTA.
   */
  @c(name = "default_action_type")
  public val defaultActionType: String,
  /**
   * Ordered list of possible prompts for desktop CTA
   */
  @c(name = "text_prompts")
  public val textPrompts: List<DesktopCTAPrompt>,
  /**
   * Currently running CTA
   */
  @c(name = "running_cta")
  public val runningCta: RunningCTA? = null
)
