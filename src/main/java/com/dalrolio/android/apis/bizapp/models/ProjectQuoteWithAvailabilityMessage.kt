/*
 * Describes one quote message: a quote type with display text and fallback text, optional nested
 * availability, and optional amount, currency and payment-frequency fields. Moshi generates its
 * JSON adapter from @JsonClass, and each @Json maps a snake_case key to its property.
 */
package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.apis.bizapp.tools.XNullable
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * discriminatorType, fallbackText, quoteType and text have no defaults, so every construction must
 * supply them. The six other properties default to null.
 */
@JsonClass(generateAdapter = true)
data class ProjectQuoteWithAvailabilityMessage(
    @Json(name = "discriminator_type") val discriminatorType: String,
    @Json(name = "fallback_text") val fallbackText: String,
    @Json(name = "quote_type") val quoteType: PostQuoteTypeEnum,
    @Json(name = "text") val text: String,
    @Json(name = "availability") val availability: ProjectQuoteWithAvailabilityMessageAvailability? =
        null,
    @Json(name = "currency_code") @XNullable val currencyCode: String? = null,
    @Json(name = "fixed_amount") @XNullable val fixedAmount: Int? = null,
    @Json(name = "max_amount") @XNullable val maxAmount: Int? = null,
    @Json(name = "min_amount") @XNullable val minAmount: Int? = null,
    @Json(name = "payment_frequency") @XNullable
    val paymentFrequency: PaymentFrequencyEnum? = null,
)
