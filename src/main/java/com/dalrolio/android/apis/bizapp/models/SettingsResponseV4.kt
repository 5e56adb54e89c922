/*
 * Pairs email and push notification settings, both required, under the JSON keys of the same
 * names.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SettingsResponseV4(
    @field:Json(name = "email") val email: EmailNotificationsSettingsResponse,
    @field:Json(name = "push") val push: PushNotificationsSettingsResponse
)
