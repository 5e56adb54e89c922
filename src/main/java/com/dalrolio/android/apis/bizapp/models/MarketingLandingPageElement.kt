package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.moshi.Json
import com.dalrolio.android.moshi.JsonClass

/**
 * Every property defaults to null, so any subset of keys, including an empty object, parses.
 */
@JsonClass(generateAdapter = true)
data class MarketingLandingPageElement(
    @Json("call_to_action")
    val callToAction: MarketingLandingPageCallToAction? = null,
    @Json("divider")
    val divider: Void? = null,
    @Json("icon_row")
    val iconRow: MarketingLandingPageIconRow? = null,
    @Json("image")
    val image: MarketingLandingPageImage? = null,
    @Json("sample_ad")
    val sampleAd: MarketingLandingPageSampleAd? = null,
    @Json("single_value")
    val singleValue: MarketingLandingPageSingleValue? = null,
    @Json("table")
    val table: MarketingLandingPageTable? = null,
    @Json("text_block")
    val textBlock: MarketingLandingPageTextBlock? = null
)
