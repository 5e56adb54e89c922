package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

@JsonClass(generateAdapter = true)
public data class ProviderSettings(
    @JsonName(name = "key")
    public val key: kotlin.String,
    @JsonName(name = "provider")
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
        @JsonName(name = "BRAINTREE")
        BRAINTREE("BRAINTREE"),

        @JsonName(name = "STRIPE")
        STRIPE("STRIPE"),
    }
}
