/*
 * Carries five required strings for a prompt: a label, a text, a type and two placeholder values,
 * each mapped to a snake_case JSON key.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class DesktopCTAPrompt(
    @Json(name = "action_label") val actionLabel: String,
    @Json(name = "action_placeholder") val actionPlaceholder: String,
    @Json(name = "action_text") val actionText: String,
    @Json(name = "action_text_placeholder") val actionTextPlaceholder: String,
    @Json(name = "action_type") val actionType: String
)
