package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName

/**
 * Data relating to the history of a call.
 */
@JsonClass(generateAdapter = true)
data class FeedItemExtras(
        @JsonName(name = "recorded_call")
        val recordedCall: RecordedCall? = null
)
