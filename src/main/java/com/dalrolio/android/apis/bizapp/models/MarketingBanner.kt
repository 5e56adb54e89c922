/*
 * Holds one banner decoded from JSON, mapping the snake_case key call_to_action to callToAction;
 * all four properties are non-null and must be present.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MarketingBanner(
    @Json(name = "call_to_action")
    val callToAction: MarketingBannerCallToAction,
    @Json(name = "id")
    val id: String,
    @Json(name = "image")
    val image: MarketingBannerImage,
    @Json(name = "title")
    val title: String,
)
