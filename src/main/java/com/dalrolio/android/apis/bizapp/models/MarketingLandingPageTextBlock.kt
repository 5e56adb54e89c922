/*
 * Model for a text block: `paragraph` is required, and `title` is optional and defaults to null.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MarketingLandingPageTextBlock (
    @Json(name= "paragraph")
    val paragraph: String,
    @Json(name= "title")
    val title: String? = null
)
