package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Only adImage is required; a missing snippet falls back to null.
 */
@JsonClass(generateAdapter = true)
data class AdCreative(
    @JsonName(name = "ad_image")
    @field:JsonName(name = "ad_image")
    val adImage: Photo,
    @JsonName(name = "snippet")
    @field:JsonName(name = "snippet")
    val snippet: Snippet? = null
)
