/*
 * Wraps a required, possibly empty, JSON list of business category suggestions.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class CategorySuggestions(
    @Json(name = "suggestions")
    public val suggestions: List<BusinessCategorySuggestion>,
)
