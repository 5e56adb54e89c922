/*
 * Wraps an optional EmailNotificationsSetting under notify_on_message_the_business, null when the
 * key is absent.
 */
package com.dalrolio.android.apis.bizapp.models

@com.squareup.moshi.JsonClass(generateAdapter = true)
public data class EmailNotificationsSettingsResponse(
    @com.squareup.moshi.Json(name = "notify_on_message_the_business")
    public val notifyOnMessageTheBusiness: EmailNotificationsSetting? = null
)
