package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Both properties are required, so the adapter rejects JSON missing either key or holding null for
 * it.
 */
@JsonClass(generateAdapter = true)
data class SortOption(
    @JsonName(name = "display_text")
    val displayText: String,

    @JsonName(name = "id")
    val id: String
)
