package com.dalrolio.android.apis.bizapp.models

/**
 * A missing key and an explicit null both give null here.
 */
@com.dalrolio.android.moshi.JsonClass(generateAdapter = true)
public data class EmailNotificationsSettingsRequest(
    @com.dalrolio.android.moshi.Json(name = "notify_on_message_the_business")
    public val notifyOnMessageTheBusiness: Boolean? = null
)
