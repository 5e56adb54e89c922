/*
 * Holds a suggested service offering under a category alias, with an optional description that
 * defaults to null and is marked with the XNullable qualifier.
 */
package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.apis.bizapp.tools.XNullable
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class ServiceOfferingSuggestion(
    @param:Json(name ="category_alias") @field:Json(name ="category_alias") val categoryAlias: String,
    @param:Json(name ="suggestion") @field:Json(name ="suggestion") val suggestion: String,
    @param:XNullable @param:Json(name ="description") @field:Json(name ="description") val description: String? = null
)
