/*
 * Holds one landing-page element as eight optional slots, one for each kind of content, and each
 * defaults to null. Nothing in the class requires exactly one slot to be set. divider is typed
 * Void?, so it can only ever hold null.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MarketingLandingPageElement(
    @Json(name = "call_to_action")
    val callToAction: MarketingLandingPageCallToAction? = null,
    @Json(name = "divider")
    val divider: Void? = null,
    @Json(name = "icon_row")
    val iconRow: MarketingLandingPageIconRow? = null,
    @Json(name = "image")
    val image: MarketingLandingPageImage? = null,
    @Json(name = "sample_ad")
    val sampleAd: MarketingLandingPageSampleAd? = null,
    @Json(name = "single_value")
    val singleValue: MarketingLandingPageSingleValue? = null,
    @Json(name = "table")
    val table: MarketingLandingPageTable? = null,
    @Json(name = "text_block")
    val textBlock: MarketingLandingPageTextBlock? = null
)
