package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as g

/**
 * banners may be an empty list but must be present and non-null.
 */
@g(generateAdapter = true)
data class MarketingBannerResponse(
    @c(name = "banners")
    val banners: List<MarketingBanner>,
)
