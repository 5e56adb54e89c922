/*
 * Wraps the banner list found under the required JSON key banners.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MarketingBannerResponse(
    @Json(name = "banners")
    val banners: List<MarketingBanner>,
)
