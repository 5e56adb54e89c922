/*
 * Wraps a required categories list, read from and written to the JSON key categories by its own
 * Moshi adapter.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class BusinessCategoriesData(
        @Json(name = "categories")
        @field:Json(name = "categories")
        public val categories: List<BusinessCategory>
)
