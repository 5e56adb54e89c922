package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Show a configurable half screen modal.
 *
 * @property configurationId Configuration Id
 * @property configurations Configurations data
 */
@JsonClass(generateAdapter = true)
public data class GenericShowHalfModalV2(
  @Json(name = "configuration_id")
  public val configurationId: GenericPropertyArgument,
  @Json(name = "configurations")
  public val configurations: Map<String, GenericModalConfigurationDataV1>,
)
