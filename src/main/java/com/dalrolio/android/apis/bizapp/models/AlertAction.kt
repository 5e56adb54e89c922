package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e

@e(generateAdapter = true)
data class AlertAction(
    @c(name = "action_label")
        val actionLabel: String? = null,
    @c(name = "cta_url")
        val ctaUrl: String? = null
)
