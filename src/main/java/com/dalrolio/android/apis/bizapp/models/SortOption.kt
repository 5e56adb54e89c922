package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName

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
