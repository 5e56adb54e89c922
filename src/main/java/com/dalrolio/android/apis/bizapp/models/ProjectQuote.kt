package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e

/**
 * Only quote_type is required; all other fields default to null when they are absent.
 */
@e(generateAdapter = true)
data class ProjectQuote(
  @c(name = "quote_type")
  val quoteType: PostQuoteTypeEnum,
  @c(name = "availability")
  val availability: QuoteAvailability? = null,
  @c(name = "fixed_amount")
  val fixedAmount: Amount? = null,
  @c(name = "max_amount")
  val maxAmount: Amount? = null,
  @c(name = "meeting_place")
  val meetingPlace: MeetingPlaceEnum? = null,
  @c(name = "min_amount")
  val minAmount: Amount? = null,
  @c(name = "payment_frequency")
  val paymentFrequency: PaymentFrequencyEnum? = null,
  @c(name = "project_id")
  val projectId: String? = null,
  @c(name = "text")
  val text: String? = null
) {
  @e(generateAdapter = false)
  enum class MeetingPlaceEnum(val `value`: String) {
    @c(name = "BUSINESS_TO_CONSUMER")
    BUSINESS_TO_CONSUMER("BUSINESS_TO_CONSUMER"),
    @c(name = "CONSUMER_TO_BUSINESS")
    CONSUMER_TO_BUSINESS("CONSUMER_TO_BUSINESS"),
    @c(name = "THIRD_PARTY_LOCATION")
    THIRD_PARTY_LOCATION("THIRD_PARTY_LOCATION")
  }

  @e(generateAdapter = false)
  enum class PaymentFrequencyEnum(val `value`: String) {
    @c(name = "ENTIRE_PROJECT")
    ENTIRE_PROJECT("ENTIRE_PROJECT"),
    @c(name = "HOURLY")
    HOURLY("HOURLY")
  }
}
