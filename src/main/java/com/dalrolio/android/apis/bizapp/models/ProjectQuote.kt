/*
 * Describes a quote on a project. Only the quote type is required; availability, the amounts,
 * meeting place, payment frequency, project id and text may be absent and default to null. In the
 * nested enums, each constant's JSON name equals its own name, which is also stored in value.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProjectQuote(
  @Json(name = "quote_type")
  val quoteType: PostQuoteTypeEnum,
  @Json(name = "availability")
  val availability: QuoteAvailability? = null,
  @Json(name = "fixed_amount")
  val fixedAmount: Amount? = null,
  @Json(name = "max_amount")
  val maxAmount: Amount? = null,
  @Json(name = "meeting_place")
  val meetingPlace: MeetingPlaceEnum? = null,
  @Json(name = "min_amount")
  val minAmount: Amount? = null,
  @Json(name = "payment_frequency")
  val paymentFrequency: PaymentFrequencyEnum? = null,
  @Json(name = "project_id")
  val projectId: String? = null,
  @Json(name = "text")
  val text: String? = null
) {
  /**
   * generateAdapter = false leaves these enums to Moshi's built-in enum handling, which reads the
   * Json names.
   */
  @JsonClass(generateAdapter = false)
  enum class MeetingPlaceEnum(val `value`: String) {
    @Json(name = "BUSINESS_TO_CONSUMER")
    BUSINESS_TO_CONSUMER("BUSINESS_TO_CONSUMER"),
    @Json(name = "CONSUMER_TO_BUSINESS")
    CONSUMER_TO_BUSINESS("CONSUMER_TO_BUSINESS"),
    @Json(name = "THIRD_PARTY_LOCATION")
    THIRD_PARTY_LOCATION("THIRD_PARTY_LOCATION")
  }

  @JsonClass(generateAdapter = false)
  enum class PaymentFrequencyEnum(val `value`: String) {
    @Json(name = "ENTIRE_PROJECT")
    ENTIRE_PROJECT("ENTIRE_PROJECT"),
    @Json(name = "HOURLY")
    HOURLY("HOURLY")
  }
}
