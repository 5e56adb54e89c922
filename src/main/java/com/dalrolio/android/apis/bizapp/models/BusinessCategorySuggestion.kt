/*
 * Pairs a BusinessCategory with match flags; category, exactMatch and titleMatch are required,
 * while parentTitleMatch defaults to null.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class BusinessCategorySuggestion(
    @Json(name = "category") val category: BusinessCategory,
    @Json(name = "exact_match") val exactMatch: Boolean,
    @Json(name = "title_match") val titleMatch: Boolean,
    @Json(name = "parent_title_match") val parentTitleMatch: Boolean? = null
)
