/*
 * Request body holding one optional notify_on_message_the_business flag, null when absent.
 */
package com.dalrolio.android.apis.bizapp.models

@com.squareup.moshi.JsonClass(generateAdapter = true)
public data class EmailNotificationsSettingsRequest(
    @com.squareup.moshi.Json(name = "notify_on_message_the_business")
    public val notifyOnMessageTheBusiness: Boolean? = null
)
