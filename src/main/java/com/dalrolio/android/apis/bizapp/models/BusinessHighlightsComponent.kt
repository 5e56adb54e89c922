package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName

/**
 * Both fields are required; an empty highlights list is still valid.
 */
@JsonClass(generateAdapter = true)
data class BusinessHighlightsComponent(
    @JsonName(name = "auto_scroll") val autoScroll: Boolean,
    @JsonName(name = "highlights") val highlights: List<BusinessHighlight>
)
