package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Data relating to the history of a call.
 */
@JsonClass(generateAdapter = true)
data class FeedItemExtras(
        @Json(name = "recorded_call")
        val recordedCall: RecordedCall? = null
)
