package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.apis.bizapp.tools.XNullable
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * The four non-null fields have no default, so a JSON object lacking any of them cannot be built;
 * every other field falls back to null when its key is absent.
 */
@JsonClass(generateAdapter = true)
data class ProjectQuoteWithAvailabilityMessage(
    @JsonName(name = "discriminator_type") val discriminatorType: String,
    @JsonName(name = "fallback_text") val fallbackText: String,
    @JsonName(name = "quote_type") val quoteType: PostQuoteTypeEnum,
    @JsonName(name = "text") val text: String,
    @JsonName(name = "availability") val availability: ProjectQuoteWithAvailabilityMessageAvailability? =
        null,
    @JsonName(name = "currency_code") @XNullable val currencyCode: String? = null,
    @JsonName(name = "fixed_amount") @XNullable val fixedAmount: Int? = null,
    @JsonName(name = "max_amount") @XNullable val maxAmount: Int? = null,
    @JsonName(name = "min_amount") @XNullable val minAmount: Int? = null,
    @JsonName(name = "payment_frequency") @XNullable
    val paymentFrequency: PaymentFrequencyEnum? = null,
)
