package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * A generic visualization built from a dataset and a format string, with optional tapped and
 * viewed actions.
 */
@JsonClass(generateAdapter = true)
public data class GenericVisualizationDataV2(
  @Json(name = "dataset")
  public val dataset: GenericPropertyArgument,
  @Json(name = "format_string")
  public val formatString: GenericPropertyArgument,
  @Json(name = "tapped_actions")
  public val tappedActions: List<GenericAction>? = null,
  @Json(name = "viewed_actions")
  public val viewedActions: List<GenericAction>? = null,
)
