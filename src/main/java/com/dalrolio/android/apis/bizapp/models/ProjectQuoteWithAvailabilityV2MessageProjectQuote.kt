/*
 * Describes the quote nested under project_quote in ProjectQuoteWithAvailabilityV2Message. Only
 * quote_type is required; the other eight fields default to null when their JSON name is absent.
 */
package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.apis.bizapp.tools.XNullable
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * The defaults rely on Moshi's code generation, marked by JsonClass, to call the defaults
 * constructor for absent names. Fields marked XNullable get adapters qualified with that
 * annotation.
 */
@JsonClass(generateAdapter = true)
public data class ProjectQuoteWithAvailabilityV2MessageProjectQuote(
  @Json(name = "quote_type")
  public val quoteType: PostQuoteTypeEnum,
  @Json(name = "availability")
  public val availability: ProjectQuoteWithAvailabilityV2MessageProjectQuoteAvailability? = null,
  @XNullable
  @Json(name = "biz_user_id")
  public val bizUserId: String? = null,
  @XNullable
  @Json(name = "currency_code")
  public val currencyCode: String? = null,
  @XNullable
  @Json(name = "fixed_amount")
  public val fixedAmount: Int? = null,
  @XNullable
  @Json(name = "max_amount")
  public val maxAmount: Int? = null,
  @XNullable
  @Json(name = "meeting_place")
  public val meetingPlace: MeetingPlaceEnum? = null,
  @XNullable
  @Json(name = "min_amount")
  public val minAmount: Int? = null,
  @XNullable
  @Json(name = "payment_frequency")
  public val paymentFrequency: PaymentFrequencyEnum? = null,
)
