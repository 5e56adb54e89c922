package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Provides information for an individual business.
 *
 * @property alias The business alias.
 * @property country The business country.
 * @property currencyCode The currency code used by the business.
 * @property formattedAddress The business full formatted address.
 * @property gaCategoriesDimensions The Google Analytics dimensions for the business categories.
 * @property id The id of the business.
 * @property name The business name.
 * @property opportunitiesCount The number of opportunities for the business.
 * @property rating The rating for the business.
 * @property ratingDecimal The rating for the business, including decimals.
 * @property reviewCount The number of reviews for the business.
 * @property unreadMessageCount The number of unread messages.
 *
 * @property city The business city.
 * @property closureState The business closure state.
 * @property formattedCity The formatted business city.
 * @property formattedPhone The formatted business phone number.
 * @property needsAttentionLeadCount The number of leads that need attention for the business.
 * @property photo The photo for the business.
 * @property reviewSolicitationStatus The status of the business's ability to request a review.
 * @property timezone The business time zone.
 * @property unreadLeadCount The number of unread leads for the business.
 */
@JsonClass(generateAdapter = true)
data class BusinessInfo(
    @JsonName(name = "alias")
    val alias: String,
    @JsonName(name = "country")
    val country: String,
    @JsonName(name = "currency_code")
    val currencyCode: String,
    @JsonName(name = "formatted_address")
    val formattedAddress: String,
    @JsonName(name = "ga_categories_dimensions")
    val gaCategoriesDimensions: GoogleAnalyticsCategoryDimensions,
    @JsonName(name = "id")
    val id: String,
    @JsonName(name = "name")
    val name: String,
    @JsonName(name = "opportunities_count")
    val opportunitiesCount: Int,
    @JsonName(name = "rating")
    val rating: Float,
    @JsonName(name = "rating_decimal")
    val ratingDecimal: Float,
    @JsonName(name = "review_count")
    val reviewCount: Int,
    @JsonName(name = "unread_message_count")
    val unreadMessageCount: Int,
    @JsonName(name = "city")
    val city: String? = null,
    @JsonName(name = "closure_state")
    val closureState: BusinessClosureData? = null,
    @JsonName(name = "formatted_city")
    val formattedCity: String? = null,
    @JsonName(name = "formatted_phone")
    val formattedPhone: String? = null,
    @JsonName(name = "needs_attention_lead_count")
    val needsAttentionLeadCount: Int? = null,
    @JsonName(name = "photo")
    val photo: Photo? = null,
    @JsonName(name = "review_solicitation_status")
    val reviewSolicitationStatus: BusinessReviewSolicitationStatus? = null,
    @JsonName(name = "timezone")
    val timezone: String? = null,
    @JsonName(name = "unread_lead_count")
    val unreadLeadCount: Int? = null,
)
