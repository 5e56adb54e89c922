package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as g

/**
 * Every field is non-null, so the adapter rejects a banner missing any of the four JSON names.
 */
@g(generateAdapter = true)
data class MarketingBanner(
    @c(name = "call_to_action")
    val callToAction: MarketingBannerCallToAction,
    @c(name = "id")
    val id: String,
    @c(name = "image")
    val image: MarketingBannerImage,
    @c(name = "title")
    val title: String,
)
