/*
 * Holds one header component, with address, photos, name, review count, rating and sub-header all
 * required, and an optional photo count that defaults to null. Moshi generates its adapter from
 * the snake_case keys shown.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true) data class BizInfoHeaderComponent(
    @Json(name = "address")
    val address: String,
    @Json(name = "business_photos")
    val businessPhotos: List<BusinessPhoto>,
    @Json(name = "name")
    val name: String,
    @Json(name = "num_reviews")
    val numReviews: Int,
    @Json(name = "rating")
    val rating: Double,
    @Json(name = "sub_header")
    val subHeader: SubHeaderComponent,
    @Json(name = "num_photos")
    val numPhotos: Int? = null
)
