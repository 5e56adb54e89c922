package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.apis.bizapp.tools.XNullable
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Unlike V2, flow is a plain String; cartId and userConsent may be absent and default to null.
 */
@JsonClass(generateAdapter = true)
data class BuySubscriptionInfoV3(
    @JsonName(name = "business_id")
    val businessId: String,
    @JsonName(name = "cart_subscriptions")
    val cartSubscriptions: List<CartSubscription>,
    @JsonName(name = "flow")
    val flow: String,
    @JsonName(name = "payment_instruments")
    val paymentInstruments: PaymentInstrumentInfoV2,
    @XNullable
    @JsonName(name = "cart_id")
    val cartId: String? = null,
    @XNullable
    @JsonName(name = "user_consent")
    val userConsent: Boolean? = null
)
