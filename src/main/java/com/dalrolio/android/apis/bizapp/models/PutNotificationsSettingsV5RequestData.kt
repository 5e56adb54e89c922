package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e

/**
 * @property [email] Email Notifications Settings
 * @property [push] Push Notifications Settings
 */
@e(generateAdapter = true)
data class PutNotificationsSettingsV5RequestData(
    @c(name = "email")
    val email: EmailNotificationsSettingsRequestV5? = null,

    @c(name = "push")
    val push: PushNotificationsSettingsRequestV5? = null
)
