package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.apis.bizapp.tools.XNullable
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * The first four properties have no default and must appear in the JSON as non-null. The trailing
 * five default to null when the key is absent.
 */
@JsonClass(generateAdapter = true)
public data class ProjectQuoteWithTextMessage(
  @JsonName(name = "discriminator_type")
  public val discriminatorType: String,
  @JsonName(name = "fallback_text")
  public val fallbackText: String,
  @JsonName(name = "quote_type")
  public val quoteType: PostQuoteTypeEnum,
  @JsonName(name = "text")
  public val text: String,
  @XNullable
  @JsonName(name = "currency_code")
  public val currencyCode: String? = null,
  @XNullable
  @JsonName(name = "fixed_amount")
  public val fixedAmount: Int? = null,
  @XNullable
  @JsonName(name = "max_amount")
  public val maxAmount: Int? = null,
  @XNullable
  @JsonName(name = "min_amount")
  public val minAmount: Int? = null,
  @XNullable
  @JsonName(name = "payment_frequency")
  public val paymentFrequency: PaymentFrequencyEnum? = null,
)
