package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Only cookbook is required; a missing padding or action list becomes null rather than an empty
 * value.
 */
@JsonClass(generateAdapter = true)
data class GenericBusinessPassportLargeDataV1(
  @Json(name = "cookbook") val cookbook: CookbookBusinessPassportLargeDataV1,
  /**   Padding that should be added around the outside of the card.  */
  @Json(name = "padding") val padding: PaddingDataV1? = null,
  /**   Generic actions that run when the user taps on the card.  */
  @Json(name = "tapped_actions") val tappedActions: List<GenericAction>? = null,
  /**   Actions that will be executed when the card becomes visible.  */
  @Json(name = "viewed_actions") val viewedActions: List<GenericAction>? = null
)
