package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * extraMessage is the only property with a default, so it alone can be absent from the JSON.
 */
@JsonClass(generateAdapter = true)
data class FlagReason(
    @JsonName(name = "alias")
    val alias: String,
    @JsonName(name = "is_available")
    val isAvailable: Boolean,
    @JsonName(name = "label")
    val label: String,
    @JsonName(name = "placeholder")
    val placeholder: String,
    @JsonName(name = "extra_message")
    val extraMessage: FlagReasonExtraMessage? = null
)
