package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * reasons must be present and non-null, but may be an empty list. forewarningMessage defaults to
 * null.
 */
@JsonClass(generateAdapter = true)
data class FlagReasons(
    @JsonName(name = "reasons")
    val reasons: List<FlagReason>,
    @JsonName(name = "forewarning_message")
    val forewarningMessage: String? = null
)
