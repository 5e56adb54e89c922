package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * The Generic Illustration Data.
 *
 * @param cookbook The cookbook illustration for this illustration data.
 * @param tappedActions A description of available user actions for when the cookbook is tapped.
 * @param viewedActions A description of available user actions for when the cookbook becomes visible on screen.
 */
@JsonClass(generateAdapter = true)
public data class GenericIllustrationDataV1(
  @Json(name = "cookbook") public val cookbook: CookbookIllustrationDataV1,
  @Json(name = "tapped_actions") public val tappedActions: List<GenericAction>? = null,
  @Json(name = "viewed_actions") public val viewedActions: List<GenericAction>? = null
)
