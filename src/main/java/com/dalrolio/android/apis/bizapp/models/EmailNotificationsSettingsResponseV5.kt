package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass

/**
 * v5 of [EmailNotificationsSettingsResponse].
 * @property notifyOnMessageTheBusiness the [EmailNotificationsSetting] for being notified when a message is sent to the business
 */
@JsonClass(generateAdapter = true)
data class EmailNotificationsSettingsResponseV5(
    @com.dalrolio.android.json.JsonName(name = "notify_on_message_the_business")
    val notifyOnMessageTheBusiness: EmailNotificationsSetting)
