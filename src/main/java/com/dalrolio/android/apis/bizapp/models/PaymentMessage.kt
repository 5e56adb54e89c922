/*
 * Describes a payment message with its type discriminator, fallback text, invoice id and invoice
 * details, a guaranteed-enabled flag and a card string; every property is required.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class PaymentMessage(
    @Json(name = "discriminator_type") val discriminatorType: String,
    @Json(name = "fallback_text") val fallbackText: String,
    @Json(name = "display_invoice_id") val displayInvoiceId: String,
    @Json(name = "invoice_message") val invoiceMessage: InvoiceMessage,
    @Json(name = "is_yelp_guaranteed_enabled") val isYelpGuaranteedEnabled: Boolean,
    @Json(name = "obfuscated_card") val obfuscatedCard: String
)
