/*
 * Immutable model of a subscription purchase request, holding the business id, cart subscriptions,
 * purchase flow and payment instruments. All four fields are required.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class BuySubscriptionInfoV2(
    @Json(name = "business_id")
    val businessId: String,
    @Json(name = "cart_subscriptions")
    val cartSubscriptions: List<CartSubscription>,
    @Json(name = "flow")
    val flow: PurchaseFlow,
    @Json(name = "payment_instruments")
    val paymentInstruments: PaymentInstrumentInfoV2
)
