package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName

/**
 * highlights is required and has no default, so its key must appear in the JSON.
 */
@JsonClass(generateAdapter = true)
data class BusinessHighlightsData(
    @JsonName(name = "highlights") val highlights: List<BusinessHighlightData>
)
