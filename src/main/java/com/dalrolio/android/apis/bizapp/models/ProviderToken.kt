package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

@JsonClass(generateAdapter = true)
public data class ProviderToken(
    @JsonName(name = "payment_token")
    public val paymentToken: kotlin.String,
    /* Provider type used for payments */
    @JsonName(name = "provider")
    public val provider: ProviderToken.ProviderEnum,
)
{
    /**
     * Provider type used for payments
     *
     * Values: BRAINTREE,STRIPE
     */
    @JsonClass(generateAdapter = false)
    public enum class ProviderEnum(public val `value`: kotlin.String)
    {
        @JsonName(name = "BRAINTREE")
        BRAINTREE("BRAINTREE"),

        @JsonName(name = "STRIPE")
        STRIPE("STRIPE"),
    }
}
