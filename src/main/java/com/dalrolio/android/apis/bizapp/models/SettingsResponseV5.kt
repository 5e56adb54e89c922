package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e

/**
 * Same layout as SettingsResponseV4 but with the V5 nested types; both keys are required.
 */
@e(generateAdapter = true)
data class SettingsResponseV5(
    @field:c(name = "email") val email: EmailNotificationsSettingsResponseV5,
    @field:c(name = "push") val push: PushNotificationsSettingsResponseV5
)
