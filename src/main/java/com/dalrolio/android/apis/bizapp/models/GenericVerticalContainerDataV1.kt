package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Represents the data for a generic vertical container.
 */
@JsonClass(generateAdapter = true)
public data class GenericVerticalContainerDataV1(
  @Json(name = "components") public val components: List<GenericComponent>,
  @Json(name = "display_condition") public val displayCondition: GenericPropertyArgument? =
      null,
  @Json(name = "viewed_actions") public val viewedActions: List<GenericAction>? = null,
)
