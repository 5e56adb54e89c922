package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName

/**
 * Wraps the list of suggestions; the list is required.
 */
@JsonClass(generateAdapter = true)
public data class CategorySuggestions(
    @JsonName(name = "suggestions")
    public val suggestions: List<BusinessCategorySuggestion>,
)
