package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as g

/**
 * content is required and non-null; it may still hold zero elements.
 */
@g(generateAdapter = true)
data class MarketingLandingPage(
    @c(name = "content")
    val content: List<MarketingLandingPageElement>,
)
