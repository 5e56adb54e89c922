/*
 * Lists demoted media and the updated media order, both required, plus promoted media, which is
 * null when absent from the JSON.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class BusinessMediaUpdateList (
  @Json(name = "demoted_media") val demotedMedia: List<BusinessMedia>,
  @Json(name = "updated_media_order") val updatedMediaOrder: List<BusinessMedia>,
  @Json(name = "promoted_media") val promotedMedia: List<BusinessMedia>? = null
)
