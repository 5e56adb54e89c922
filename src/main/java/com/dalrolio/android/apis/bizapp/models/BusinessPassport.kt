/*
 * Holds a business's summary fields, with each JSON key declared on both the constructor parameter
 * and its backing field. Every property except photo must be supplied, and photo defaults to null
 * when its key is absent.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class BusinessPassport(
    @Json(name = "formatted_address")
    @field:Json(name = "formatted_address") val formattedAddress: String,
    @Json(name = "id")
    @field:Json(name = "id")
    val id: String,
    @Json(name = "name")
    @field:Json(name = "name")
    val name: String,
    @Json(name = "categories")
    @field:Json(name = "categories")
    val categories: List<BusinessCategory>,
    @Json(name = "rating")
    @field:Json(name = "rating")
    val rating: Float,
    @Json(name = "review_count")
    @field:Json(name = "review_count")
    val reviewCount: Int,
    @Json(name = "photo")
    @field:Json(name = "photo")
    val photo: Photo? = null,
)
