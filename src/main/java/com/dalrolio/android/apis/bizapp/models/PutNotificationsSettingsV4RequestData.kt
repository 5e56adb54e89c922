/*
 * Carries optional email and push notification settings as a JSON update body; either part may be
 * omitted and defaults to null.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PutNotificationsSettingsV4RequestData(
  @Json(name = "email")
  val email: EmailNotificationsSettingsRequest? = null,
  @Json(name = "push")
  val push: PushNotificationsSettingsRequest? = null
)
