package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as g

/**
 * Both action and text are required; JSON names match the property names.
 */
@g(generateAdapter = true)
data class MarketingBannerCallToAction(
    @c(name = "action")
    val action: String,
    @c(name = "text")
    val text: String,
)
