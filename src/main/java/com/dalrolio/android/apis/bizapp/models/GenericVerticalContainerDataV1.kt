package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Represents the data for a generic vertical container.
 */
@JsonClass(generateAdapter = true)
public data class GenericVerticalContainerDataV1(
  @JsonName(name = "components") public val components: List<GenericComponent>,
  @JsonName(name = "display_condition") public val displayCondition: GenericPropertyArgument? =
      null,
  @JsonName(name = "viewed_actions") public val viewedActions: List<GenericAction>? = null,
)
