/*
 * Immutable purchase model like BuySubscriptionInfoV2, except that flow is a plain String and it
 * adds cartId and userConsent. Both new fields are marked XNullable and default to null when not
 * supplied.
 */
package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.apis.bizapp.tools.XNullable
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class BuySubscriptionInfoV3(
    @Json(name = "business_id")
    val businessId: String,
    @Json(name = "cart_subscriptions")
    val cartSubscriptions: List<CartSubscription>,
    @Json(name = "flow")
    val flow: String,
    @Json(name = "payment_instruments")
    val paymentInstruments: PaymentInstrumentInfoV2,
    @XNullable
    @Json(name = "cart_id")
    val cartId: String? = null,
    @XNullable
    @Json(name = "user_consent")
    val userConsent: Boolean? = null
)
