/*
 * Carries the auto_scroll flag and the list of highlights; both are required to build it.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class BusinessHighlightsComponent(
    @Json(name = "auto_scroll") val autoScroll: Boolean,
    @Json(name = "highlights") val highlights: List<BusinessHighlight>
)
