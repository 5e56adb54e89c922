/*
 * Pairs a required is_enabled flag with an optional reason that defaults to null.
 */
package com.dalrolio.android.apis.bizapp.models

@com.squareup.moshi.JsonClass(generateAdapter = true)
public data class EmailNotificationsSetting(
    @com.squareup.moshi.Json(name = "is_enabled")
    public val isEnabled: Boolean,
    @com.squareup.moshi.Json(name = "reason")
    public val reason: String? = null
)
