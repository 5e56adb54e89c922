package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName

/**
 * Wraps a single required website URL.
 */
@JsonClass(generateAdapter = true)
data class BusinessWebsiteData(
    @JsonName(name = "url") val url: String,
)
