/*
 * Holds a highlight group's optional id and title, both null when absent.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class BusinessHighlightGroup(
    @Json(name = "id") val id: String? = null,
    @Json(name = "title") val title: String? = null
)
