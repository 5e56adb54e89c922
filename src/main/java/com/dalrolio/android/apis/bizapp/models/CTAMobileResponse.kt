/*
 * Moshi model whose JSON holds a required default_action_type string and a text_prompts list, plus
 * an optional running_cta that defaults to null.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class CTAMobileResponse(
        @Json(name = "default_action_type")
        val defaultActionType: String,
        @Json(name = "text_prompts")
        val textPrompts: List<MobileCTAPrompt>,
        @Json(name = "running_cta")
        val runningCta: RunningCTA? = null
)
