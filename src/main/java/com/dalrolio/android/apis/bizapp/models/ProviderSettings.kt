/*
 * Holds a payment provider's key together with the provider it belongs to, decoded by a generated
 * Moshi adapter; the provider is read by Moshi's enum adapter, which matches the @Json names
 * BRAINTREE or STRIPE and rejects any other string.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class ProviderSettings(
    @Json(name = "key")
    public val key: kotlin.String,
    @Json(name = "provider")
    public val provider: ProviderSettings.ProviderEnum,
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
