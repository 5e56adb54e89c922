package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Every property is required, including appearance, which must be one of the four enum names
 * below.
 */
@JsonClass(generateAdapter = true)
public data class GenericShowScreenV4(
    @JsonName(name = "appearance")
    public val appearance: AppearanceEnum,
    @JsonName(name = "menu_id")
    public val menuId: String,
    @JsonName(name = "screen_configuration_response")
    public val screenConfigurationResponse: ScreenConfigurationResponseV2,
    @JsonName(name = "screen_name")
    public val screenName: String
) {
  /**
   * No adapter is generated for this enum, so the Moshi instance must supply one. The JSON names
   * and value strings are kept identical.
   */
  @JsonClass(generateAdapter = false)
  public enum class AppearanceEnum(
      public val `value`: String
  ) {
    @JsonName(name = "main")
    MAIN("main"),
    @JsonName(name = "standard")
    STANDARD("standard"),
    @JsonName(name = "modal")
    MODAL("modal"),
    @JsonName(name = "full_screen_modal")
    FULL_SCREEN_MODAL("full_screen_modal"),
  }
}
