package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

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
    @Json(name = "alias")
    val alias: String,
    @Json(name = "country")
    val country: String,
    @Json(name = "currency_code")
    val currencyCode: String,
    @Json(name = "formatted_address")
    val formattedAddress: String,
    @Json(name = "ga_categories_dimensions")
    val gaCategoriesDimensions: GoogleAnalyticsCategoryDimensions,
    @Json(name = "id")
    val id: String,
    @Json(name = "name")
    val name: String,
    @Json(name = "opportunities_count")
    val opportunitiesCount: Int,
    @Json(name = "rating")
    val rating: Float,
    @Json(name = "rating_decimal")
    val ratingDecimal: Float,
    @Json(name = "review_count")
    val reviewCount: Int,
    @Json(name = "unread_message_count")
    val unreadMessageCount: Int,
    @Json(name = "city")
    val city: String? = null,
    @Json(name = "closure_state")
    val closureState: BusinessClosureData? = null,
    @Json(name = "formatted_city")
    val formattedCity: String? = null,
    @Json(name = "formatted_phone")
    val formattedPhone: String? = null,
    @Json(name = "needs_attention_lead_count")
    val needsAttentionLeadCount: Int? = null,
    @Json(name = "photo")
    val photo: Photo? = null,
    @Json(name = "review_solicitation_status")
    val reviewSolicitationStatus: BusinessReviewSolicitationStatus? = null,
    @Json(name = "timezone")
    val timezone: String? = null,
    @Json(name = "unread_lead_count")
    val unreadLeadCount: Int? = null,
)
