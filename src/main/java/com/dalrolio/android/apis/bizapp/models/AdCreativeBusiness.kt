package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * The first ten properties are required; id, phone and priceRange default to null when absent.
 */
@JsonClass(generateAdapter = true)
data class AdCreativeBusiness(
    @JsonName(name = "ad_type")
    @field:JsonName(name = "ad_type")
    val adType: String,
    @JsonName(name = "advertiser_status")
    @field:JsonName(name = "advertiser_status")
    val advertiserStatus: AdCreativeAdvertiserStatus,
    @JsonName(name = "categories")
    @field:JsonName(name = "categories")
    val categories: String,
    @JsonName(name = "country")
    @field:JsonName(name = "country")
    val country: String,
    @JsonName(name = "formatted_address")
    @field:JsonName(name = "formatted_address")
    val formattedAddress: FormattedAddress,
    @JsonName(name = "name")
    @field:JsonName(name = "name")
    val name: String,
    @JsonName(name = "rating")
    @field:JsonName(name = "rating")
    val rating: Float,
    @JsonName(name = "rating_decimal")
    @field:JsonName(name = "rating_decimal")
    val ratingDecimal: Float,
    @JsonName(name = "review_count")
    @field:JsonName(name = "review_count")
    val reviewCount: Int,
    @JsonName(name = "should_suppress_rating")
    @field:JsonName(name = "should_suppress_rating")
    val shouldSuppressRating: Boolean,
    @JsonName(name = "id")
    @field:JsonName(name = "id")
    val id: String? = null,
    @JsonName(name = "phone")
    @field:JsonName(name = "phone")
    val phone: String? = null,
    @JsonName(name = "price_range")
    @field:JsonName(name = "price_range")
    val priceRange: String? = null
)
