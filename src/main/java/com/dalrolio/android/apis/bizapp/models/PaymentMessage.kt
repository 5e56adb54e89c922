package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Every field is required and non-null; the adapter rejects a missing key or a JSON null.
 */
@JsonClass(generateAdapter = true)
data class PaymentMessage(
    @JsonName(name = "discriminator_type") val discriminatorType: String,
    @JsonName(name = "fallback_text") val fallbackText: String,
    @JsonName(name = "display_invoice_id") val displayInvoiceId: String,
    @JsonName(name = "invoice_message") val invoiceMessage: InvoiceMessage,
    @JsonName(name = "is_yelp_guaranteed_enabled") val isYelpGuaranteedEnabled: Boolean,
    @JsonName(name = "obfuscated_card") val obfuscatedCard: String
)
