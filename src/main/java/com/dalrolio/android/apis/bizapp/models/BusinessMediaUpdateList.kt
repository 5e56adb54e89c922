package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * promotedMedia defaults to null when the key is absent. The two other lists are required.
 */
@JsonClass(generateAdapter = true)
data class BusinessMediaUpdateList (
  @JsonName(name = "demoted_media") val demotedMedia: List<BusinessMedia>,
  @JsonName(name = "updated_media_order") val updatedMediaOrder: List<BusinessMedia>,
  @JsonName(name = "promoted_media") val promotedMedia: List<BusinessMedia>? = null
)
