package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Show a generic screen.
 *
 * @property `menuId` Menu id
 * @property `screenConfigurationResponse` Screen configuration response
 */
@JsonClass(generateAdapter = true)
public data class GenericShowScreenV2(
  @Json(name = "menu_id")
  public val `menuId`: String,
  @Json(name = "screen_configuration_response")
  public val `screenConfigurationResponse`: ScreenConfigurationResponseV1,
)
