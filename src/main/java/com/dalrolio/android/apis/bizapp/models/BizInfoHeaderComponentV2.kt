package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Business info for a business info header.
 *
 * @param address (required) The text of the business address.
 * @param businessPhotos (required) Business photos for the header.
 * @param name (required) The text of the business name.
 * @param numReviews (required) The number of business reviews.
 * @param rating (required) The business rating.
 * @param ratingDecimal (required) The decimal business rating.
 * @param numPhotos (optional) The number of business photos.
 */
@JsonClass(generateAdapter = true)
public data class BizInfoHeaderComponentV2(
    @Json(name = "address")
    public val address: String,
    @Json(name = "business_photos")
    public val businessPhotos: List<BusinessPhoto>,
    @Json(name = "name")
    public val name: String,
    @Json(name = "num_reviews")
    public val numReviews: Int,
    @Json(name = "rating")
    public val rating: Float,
    @Json(name = "rating_decimal")
    public val ratingDecimal: Float,
    @Json(name = "num_photos")
    public val numPhotos: Int? = null
)
