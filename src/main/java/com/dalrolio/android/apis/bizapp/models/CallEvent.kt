package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName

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
