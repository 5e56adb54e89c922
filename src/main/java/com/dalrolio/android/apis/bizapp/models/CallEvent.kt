/*
 * Moshi model for an event carrying a required Int timestamp and a user_id string.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class CallEvent(
        @Json(name = "timestamp")
        val timestamp: Int,
        @Json(name = "user_id")
        val userId: String
)
