package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Generic Floating Action Button Data
 *
 * @param cookbook CookbookButtonDataV2
 * @param tappedActions Tapped actions
 * @param viewedActions Viewed actions
 */
@JsonClass(generateAdapter = true)
data class GenericFloatingActionButtonDataV1(
  @field:JsonName(name = "cookbook") val cookbook: CookbookButtonDataV2,
  @field:JsonName(name = "tapped_actions") val tappedActions: List<GenericAction>,
  @field:JsonName(name = "viewed_actions") val viewedActions: List<GenericAction>? = null
)
