package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.xq.c
import com.dalrolio.android.xq.g

/**
 * banners may be an empty list but must be present and non-null.
 */
@g(generateAdapter = true)
data class MarketingBannerResponse(
    @c(name = "banners")
    val banners: List<MarketingBanner>,
)
