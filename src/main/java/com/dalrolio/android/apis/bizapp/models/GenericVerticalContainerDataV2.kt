package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * V2 of GenericVerticalContainerData, with a map of configurations.
 */
@JsonClass(generateAdapter = true)
public data class GenericVerticalContainerDataV2(
  @JsonName(name = "configuration_id") public val configurationId: GenericPropertyArgument,
  @JsonName(name = "configurations")
  public val configurations: Map<String, GenericComponentGroupDataV1>,
  @JsonName(name = "shimmer_configuration_id")
  public val shimmerConfigurationId: GenericPropertyArgument? = null,
)
