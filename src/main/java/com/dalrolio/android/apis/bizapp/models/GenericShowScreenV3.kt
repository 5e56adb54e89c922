/*
 * Holds the three required fields of a show-screen payload, and each property is bound to its
 * snake_case JSON key through @Json.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class GenericShowScreenV3(
    @Json(name = "menu_id")
    public val menuId: String,
    @Json(name = "screen_configuration_response")
    public val screenConfigurationResponse: ScreenConfigurationResponseV2,
    @Json(name = "screen_name")
    public val screenName: String
)
