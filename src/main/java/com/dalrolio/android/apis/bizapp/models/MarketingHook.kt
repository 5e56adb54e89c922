package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * All three fields are required, non-null strings with no defaults.
 */
@JsonClass(generateAdapter = true)
data class MarketingHook(
    @JsonName(name = "icon")
    val icon: String,
    @JsonName(name = "message_type")
    val messageType: String,
    @JsonName(name = "text")
    val text: String)
