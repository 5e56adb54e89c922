package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Every field but photo is required; photo may be absent or null and then defaults to null.
 */
@JsonClass(generateAdapter = true)
data class BusinessPassport(
    @JsonName(name = "formatted_address")
    @field:JsonName(name = "formatted_address") val formattedAddress: String,
    @JsonName(name = "id")
    @field:JsonName(name = "id")
    val id: String,
    @JsonName(name = "name")
    @field:JsonName(name = "name")
    val name: String,
    @JsonName(name = "categories")
    @field:JsonName(name = "categories")
    val categories: List<BusinessCategory>,
    @JsonName(name = "rating")
    @field:JsonName(name = "rating")
    val rating: Float,
    @JsonName(name = "review_count")
    @field:JsonName(name = "review_count")
    val reviewCount: Int,
    @JsonName(name = "photo")
    @field:JsonName(name = "photo")
    val photo: Photo? = null,
)
