package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * The Generic Icon Data.
 *
 * @param icon The icon for this icon data.
 * @param tappedActions A description of available user actions for when the cookbook is tapped.
 * @param viewedActions A description of available user actions for when the cookbook becomes visible on screen.
 */
@JsonClass(generateAdapter = true)
public data class GenericIconDataV1(
  @Json(name = "icon") public val icon: CookbookIconDataV1,
  @Json(name = "tapped_actions") public val tappedActions: List<GenericAction>? = null,
  @Json(name = "viewed_actions") public val viewedActions: List<GenericAction>? = null
)
