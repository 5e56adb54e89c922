package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Section header configurations keyed by string, with a configuration_id
 * argument to select one of them.
 *
 * @param configurationId Key argument for selecting a key from `configurations`
 * @param configurations Section header data by key.
 */
@JsonClass(generateAdapter = true)
public data class GenericSectionHeaderDataV3(
  @Json(name = "configuration_id")
  public val configurationId: GenericPropertyArgument,
  @Json(name = "configurations")
  public val configurations: Map<String, GenericSectionHeaderDataV2>,
)
