package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * timestamp is an Int, so values beyond 2147483647 cannot be held.
 */
@JsonClass(generateAdapter = true)
data class CallEvent(
        @JsonName(name = "timestamp")
        val timestamp: Int,
        @JsonName(name = "user_id")
        val userId: String
)
