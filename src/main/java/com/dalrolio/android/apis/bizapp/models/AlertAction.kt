/*
 * Alert action model with an optional label and call-to-action URL, both null unless given.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AlertAction(
    @Json(name = "action_label")
        val actionLabel: String? = null,
    @Json(name = "cta_url")
        val ctaUrl: String? = null
)
