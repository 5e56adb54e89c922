/*
 * Declares the quote message model whose JSON form ProjectQuoteMessageJsonAdapter reads and
 * writes.
 */
package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.apis.bizapp.tools.XNullable
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class ProjectQuoteMessage(

    @field:Json(name = "discriminator_type")
    @Json(name = "discriminator_type")
    val discriminatorType: String,

    @field:Json(name = "fallback_text")
    @Json(name = "fallback_text")
    val fallbackText: String,

    @field:Json(name = "quote_type")
    @Json(name = "quote_type")
    val quoteType: PostQuoteTypeEnum,

    @XNullable
    @field:Json(name = "currency_code")
    @Json(name = "currency_code")
    val currencyCode: String? = null,

    @XNullable
    @field:Json(name = "fixed_amount")
    @Json(name = "fixed_amount")
    val fixedAmount: Int? = null,

    @XNullable
    @field:Json(name = "max_amount")
    @Json(name = "max_amount")
    val maxAmount: Int? = null,

    @XNullable
    @field:Json(name = "min_amount")
    @Json(name = "min_amount")
    val minAmount: Int? = null,

    @XNullable
    @field:Json(name = "payment_frequency")
    @Json(name = "payment_frequency")
    val paymentFrequency: PaymentFrequencyEnum? = null
)
