package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.xq.c
import com.dalrolio.android.xq.g

/**
 * content is required and non-null; it may still hold zero elements.
 */
@g(generateAdapter = true)
data class MarketingLandingPage(
    @c(name = "content")
    val content: List<MarketingLandingPageElement>,
)
