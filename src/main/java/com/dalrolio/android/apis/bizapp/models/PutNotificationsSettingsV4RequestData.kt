package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e

/**
 * Both parts are optional and default to null, so a request can carry email settings, push
 * settings, both or neither.
 */
@e(generateAdapter = true)
data class PutNotificationsSettingsV4RequestData(
  @c(name = "email")
  val email: EmailNotificationsSettingsRequest? = null,
  @c(name = "push")
  val push: PushNotificationsSettingsRequest? = null
)
