package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Both fields are required; an empty highlights list is still valid.
 */
@JsonClass(generateAdapter = true)
data class BusinessHighlightsComponent(
    @JsonName(name = "auto_scroll") val autoScroll: Boolean,
    @JsonName(name = "highlights") val highlights: List<BusinessHighlight>
)
