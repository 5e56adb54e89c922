package com.dalrolio.android.apis.mobileapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @param paymentAuthToken Token used to authorize payments with the processor.
 */
@JsonClass(generateAdapter = true)
data class GetLocalServicesPaymentConfigV1ResponseData(
    @Json(name = "payment_auth_token")
    val paymentAuthToken: String,
    @Json(name = "payment_processor")
    val paymentProcessor: PaymentProcessorEnum
) {
    /**
     * Payment provider.
     *
     * Values: BRAINTREE
     */
    @JsonClass(generateAdapter = false)
    enum class PaymentProcessorEnum(val value: String) {
        /**
         * The JSON name and the value string must both stay "BRAINTREE"; the adapter maps wire
         * text by the annotation, while value keeps the same text for code use.
         */
        @Json(name = "BRAINTREE")
        BRAINTREE("BRAINTREE")
    }
}
