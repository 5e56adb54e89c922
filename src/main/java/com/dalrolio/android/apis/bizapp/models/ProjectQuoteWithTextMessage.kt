/*
 * Holds a quote message whose four required values must be present and whose five amount, currency
 * and frequency values default to null.
 */
package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.apis.bizapp.tools.XNullable
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class ProjectQuoteWithTextMessage(
  @Json(name = "discriminator_type")
  public val discriminatorType: String,
  @Json(name = "fallback_text")
  public val fallbackText: String,
  @Json(name = "quote_type")
  public val quoteType: PostQuoteTypeEnum,
  @Json(name = "text")
  public val text: String,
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
  @Json(name = "min_amount")
  public val minAmount: Int? = null,
  @XNullable
  @Json(name = "payment_frequency")
  public val paymentFrequency: PaymentFrequencyEnum? = null,
)
