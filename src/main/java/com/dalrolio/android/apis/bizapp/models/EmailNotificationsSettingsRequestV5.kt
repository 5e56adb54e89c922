/*
 * The same single optional notify_on_message_the_business flag as the request, defaulting to null.
 */
package com.dalrolio.android.apis.bizapp.models

@com.squareup.moshi.JsonClass(generateAdapter = true)
public data class EmailNotificationsSettingsRequestV5(
    @com.squareup.moshi.Json(name = "notify_on_message_the_business")
    public val notifyOnMessageTheBusiness: Boolean? = null
)
