package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Every field is required and non-null, so a JSON object missing any of them fails to parse.
 */
@JsonClass(generateAdapter = true)
data class BuySubscriptionInfoV2(
    @JsonName(name = "business_id")
    val businessId: String,
    @JsonName(name = "cart_subscriptions")
    val cartSubscriptions: List<CartSubscription>,
    @JsonName(name = "flow")
    val flow: PurchaseFlow,
    @JsonName(name = "payment_instruments")
    val paymentInstruments: PaymentInstrumentInfoV2
)
