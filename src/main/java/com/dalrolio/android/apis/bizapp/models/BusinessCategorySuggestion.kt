package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * exactMatch and titleMatch are required and non-null; only parentTitleMatch may be absent.
 */
@JsonClass(generateAdapter = true)
data class BusinessCategorySuggestion(
    @JsonName(name = "category") val category: BusinessCategory,
    @JsonName(name = "exact_match") val exactMatch: Boolean,
    @JsonName(name = "title_match") val titleMatch: Boolean,
    @JsonName(name = "parent_title_match") val parentTitleMatch: Boolean? = null
)
