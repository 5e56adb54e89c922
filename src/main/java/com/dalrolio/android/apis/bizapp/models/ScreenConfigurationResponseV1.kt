package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Screen Configuration Response output model.
 *

 * @property configurations Screen configurations
 * @property initialConfigurationId Initial configuration id
 */
@JsonClass(generateAdapter = true)
public data class ScreenConfigurationResponseV1(
  /**
   * Screen configurations
   */
  @Json(name = "configurations")
  public val configurations: Map<String, ScreenConfigurationV1>,
  /**
   * Initial configuration id
   */
  @Json(name = "initial_configuration_id")
  public val initialConfigurationId: String,
)
