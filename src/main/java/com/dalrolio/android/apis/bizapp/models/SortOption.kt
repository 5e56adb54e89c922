/*
 * Holds an option's display text and id, both required non-null strings with no defaults.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class SortOption(
    @Json(name = "display_text")
    val displayText: String,

    @Json(name = "id")
    val id: String
)
