package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * V2 of GenericVerticalContainerData, with a map of configurations.
 */
@JsonClass(generateAdapter = true)
public data class GenericVerticalContainerDataV2(
  @Json(name = "configuration_id") public val configurationId: GenericPropertyArgument,
  @Json(name = "configurations")
  public val configurations: Map<String, GenericComponentGroupDataV1>,
  @Json(name = "shimmer_configuration_id")
  public val shimmerConfigurationId: GenericPropertyArgument? = null,
)
