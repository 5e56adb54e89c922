package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.apis.bizapp.tools.XNullable
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * description is optional and nullable; the other two must be present and non-null.
 */
@JsonClass(generateAdapter = true)
data class ServiceOfferingSuggestion(
    @param:JsonName(name ="category_alias") @field:JsonName(name ="category_alias") val categoryAlias: String,
    @param:JsonName(name ="suggestion") @field:JsonName(name ="suggestion") val suggestion: String,
    @param:XNullable @param:JsonName(name ="description") @field:JsonName(name ="description") val description: String? = null
)
