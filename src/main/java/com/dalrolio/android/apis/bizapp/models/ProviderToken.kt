/*
 * Pairs a payment token string with the provider type for Moshi code generation; its ProviderEnum
 * is a separate type from ProviderSettings.ProviderEnum despite having the same constants, so a
 * value of one cannot be passed where the other is expected.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class ProviderToken(
    @Json(name = "payment_token")
    public val paymentToken: kotlin.String,
    /* Provider type used for payments */
    @Json(name = "provider")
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
        @Json(name = "BRAINTREE")
        BRAINTREE("BRAINTREE"),

        @Json(name = "STRIPE")
        STRIPE("STRIPE"),
    }
}
