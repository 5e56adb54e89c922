package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName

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
