package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.bw.c
import com.dalrolio.android.bw.e

@e(generateAdapter = true)
data class AlertAction(
    @c(name = "action_label")
        val actionLabel: String? = null,
    @c(name = "cta_url")
        val ctaUrl: String? = null
)
