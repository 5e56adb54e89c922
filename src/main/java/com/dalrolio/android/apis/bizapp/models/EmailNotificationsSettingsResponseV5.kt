package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass

/**
 * v5 of [EmailNotificationsSettingsResponse].
 * @property notifyOnMessageTheBusiness the [EmailNotificationsSetting] for being notified when a message is sent to the business
 */
@JsonClass(generateAdapter = true)
data class EmailNotificationsSettingsResponseV5(
    @com.squareup.moshi.Json(name = "notify_on_message_the_business")
    val notifyOnMessageTheBusiness: EmailNotificationsSetting)
