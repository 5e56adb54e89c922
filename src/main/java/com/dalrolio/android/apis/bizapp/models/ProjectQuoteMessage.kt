package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.apis.bizapp.tools.XNullable
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * The three non-null properties have no defaults and must appear in the JSON. The five XNullable
 * ones default to null when absent.
 */
@JsonClass(generateAdapter = true)
data class ProjectQuoteMessage(

    @field:JsonName(name = "discriminator_type")
    @JsonName(name = "discriminator_type")
    val discriminatorType: String,

    @field:JsonName(name = "fallback_text")
    @JsonName(name = "fallback_text")
    val fallbackText: String,

    @field:JsonName(name = "quote_type")
    @JsonName(name = "quote_type")
    val quoteType: PostQuoteTypeEnum,

    @XNullable
    @field:JsonName(name = "currency_code")
    @JsonName(name = "currency_code")
    val currencyCode: String? = null,

    @XNullable
    @field:JsonName(name = "fixed_amount")
    @JsonName(name = "fixed_amount")
    val fixedAmount: Int? = null,

    @XNullable
    @field:JsonName(name = "max_amount")
    @JsonName(name = "max_amount")
    val maxAmount: Int? = null,

    @XNullable
    @field:JsonName(name = "min_amount")
    @JsonName(name = "min_amount")
    val minAmount: Int? = null,

    @XNullable
    @field:JsonName(name = "payment_frequency")
    @JsonName(name = "payment_frequency")
    val paymentFrequency: PaymentFrequencyEnum? = null
)
