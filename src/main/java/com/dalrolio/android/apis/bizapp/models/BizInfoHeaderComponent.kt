package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Every property but numPhotos is required in JSON; numPhotos defaults to null when absent.
 */
@JsonClass(generateAdapter = true) data class BizInfoHeaderComponent(
    @JsonName(name = "address")
    val address: String,
    @JsonName(name = "business_photos")
    val businessPhotos: List<BusinessPhoto>,
    @JsonName(name = "name")
    val name: String,
    @JsonName(name = "num_reviews")
    val numReviews: Int,
    @JsonName(name = "rating")
    val rating: Double,
    @JsonName(name = "sub_header")
    val subHeader: SubHeaderComponent,
    @JsonName(name = "num_photos")
    val numPhotos: Int? = null
)
