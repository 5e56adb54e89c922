package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Show a generic screen.
 *
 * @property `menuId` Menu id
 * @property `screenConfiguration` Screen configuration
 */
@JsonClass(generateAdapter = true)
public data class GenericShowScreenV1(
  @Json(name = "menu_id")
  public val `menuId`: String? = null,
  @Json(name = "screen_configuration")
  public val `screenConfiguration`: ScreenConfigurationV1? = null,
)
