package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName

/**
 * All three strings are required and have no defaults, so a missing or null key fails
 * deserialization.
 */
@JsonClass(generateAdapter = true)
data class ForcedUpdateMessageV1(
    @JsonName(name = "message")
    val message: String,
    @JsonName(name = "store_url")
    val storeUrl: String,
    @JsonName(name = "title")
    val title: String
)
