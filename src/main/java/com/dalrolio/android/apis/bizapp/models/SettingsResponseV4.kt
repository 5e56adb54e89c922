package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e

/**
 * Both nested objects are required; no defaults exist, so parsing fails when either key is
 * missing.
 */
@e(generateAdapter = true)
data class SettingsResponseV4(
    @field:c(name = "email") val email: EmailNotificationsSettingsResponse,
    @field:c(name = "push") val push: PushNotificationsSettingsResponse
)
