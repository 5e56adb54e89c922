package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Generic Floating Action Button Data
 *
 * @param cookbook CookbookButtonDataV2
 * @param tappedActions Tapped actions
 * @param viewedActions Viewed actions
 */
@JsonClass(generateAdapter = true)
data class GenericFloatingActionButtonDataV1(
  @field:Json(name = "cookbook") val cookbook: CookbookButtonDataV2,
  @field:Json(name = "tapped_actions") val tappedActions: List<GenericAction>,
  @field:Json(name = "viewed_actions") val viewedActions: List<GenericAction>? = null
)
