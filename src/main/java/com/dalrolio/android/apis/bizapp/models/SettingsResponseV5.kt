/*
 * Pairs the V5 email and push notification settings, both required, under the JSON keys email and
 * push.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SettingsResponseV5(
    @field:Json(name = "email") val email: EmailNotificationsSettingsResponseV5,
    @field:Json(name = "push") val push: PushNotificationsSettingsResponseV5
)
