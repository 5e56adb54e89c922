/*
 * Holds the business details shown with an ad creative. The ten properties from adType through
 * shouldSuppressRating are non-null and have no default, so Moshi's generated adapter fails when
 * any of them is missing or null. id, phone and priceRange may be absent and default to null.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * advertiserStatus and formattedAddress are nested objects decoded by their own adapters. rating
 * and ratingDecimal are both read as Float.
 */
@JsonClass(generateAdapter = true)
data class AdCreativeBusiness(
    @Json(name = "ad_type")
    @field:Json(name = "ad_type")
    val adType: String,
    @Json(name = "advertiser_status")
    @field:Json(name = "advertiser_status")
    val advertiserStatus: AdCreativeAdvertiserStatus,
    @Json(name = "categories")
    @field:Json(name = "categories")
    val categories: String,
    @Json(name = "country")
    @field:Json(name = "country")
    val country: String,
    @Json(name = "formatted_address")
    @field:Json(name = "formatted_address")
    val formattedAddress: FormattedAddress,
    @Json(name = "name")
    @field:Json(name = "name")
    val name: String,
    @Json(name = "rating")
    @field:Json(name = "rating")
    val rating: Float,
    @Json(name = "rating_decimal")
    @field:Json(name = "rating_decimal")
    val ratingDecimal: Float,
    @Json(name = "review_count")
    @field:Json(name = "review_count")
    val reviewCount: Int,
    @Json(name = "should_suppress_rating")
    @field:Json(name = "should_suppress_rating")
    val shouldSuppressRating: Boolean,
    @Json(name = "id")
    @field:Json(name = "id")
    val id: String? = null,
    @Json(name = "phone")
    @field:Json(name = "phone")
    val phone: String? = null,
    @Json(name = "price_range")
    @field:Json(name = "price_range")
    val priceRange: String? = null
)
