package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @property [email] Email Notifications Settings
 * @property [push] Push Notifications Settings
 */
@JsonClass(generateAdapter = true)
data class PutNotificationsSettingsV5RequestData(
    @Json(name = "email")
    val email: EmailNotificationsSettingsRequestV5? = null,

    @Json(name = "push")
    val push: PushNotificationsSettingsRequestV5? = null
)
