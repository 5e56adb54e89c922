package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Screen Configuration Response output model.
 *

 * @property configurations Screen configurations
 * @property initialConfigurationId Initial configuration id
 */
@JsonClass(generateAdapter = true)
public data class ScreenConfigurationResponseV2(
  /**
   * Screen configurations
   */
  @JsonName(name = "configurations")
  public val configurations: Map<String, ScreenConfigurationV2>,
  /**
   * Initial configuration id
   */
  @JsonName(name = "initial_configuration_id")
  public val initialConfigurationId: String,
)
