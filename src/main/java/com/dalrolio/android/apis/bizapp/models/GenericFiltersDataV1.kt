package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Generic filters data
 *
 * @param filters Filters
 * @param viewedActions Viewed actions
 */
@JsonClass(generateAdapter = true)
data class GenericFiltersDataV1(
  @field:Json(name = "filters") val filters: GenericPropertyArgument,
  @field:Json(name = "viewed_actions") val viewedActions: List<GenericAction>? = null
)
