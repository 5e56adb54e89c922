/*
 * Describes a screen to show with a required appearance mode, menu id, screen configuration and
 * screen name. The nested enum restricts appearance to four JSON strings.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class GenericShowScreenV4(
    @Json(name = "appearance")
    public val appearance: AppearanceEnum,
    @Json(name = "menu_id")
    public val menuId: String,
    @Json(name = "screen_configuration_response")
    public val screenConfigurationResponse: ScreenConfigurationResponseV2,
    @Json(name = "screen_name")
    public val screenName: String
) {
  @JsonClass(generateAdapter = false)
  public enum class AppearanceEnum(
      public val `value`: String
  ) {
    @Json(name = "main")
    MAIN("main"),
    @Json(name = "standard")
    STANDARD("standard"),
    @Json(name = "modal")
    MODAL("modal"),
    @Json(name = "full_screen_modal")
    FULL_SCREEN_MODAL("full_screen_modal"),
  }
}
