package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Response body for a business claim verification
 *
 * @param claimId Business claim id.
 * @param features Features of the business claim.
 * @param verificationOptions Verification options, used to specify which channels can be used to verify.
 */

@JsonClass(generateAdapter = true)
data class BusinessClaimVerificationResponseV1(

        @Json(name = "claim_id")
        val claimId: String,

        @Json(name = "features")
        val features: BusinessClaimFeaturesV1,

        @Json(name = "verification_options")
        val verificationOptions: List<VerificationOptionsEnum>

) {

    /**
    * Verification options, used to specify which channels can be used to verify.
    *
    * Values: EMAIL, PHONE, SMS, WORK_EMAIL
    */
    @JsonClass(generateAdapter = false)
    enum class VerificationOptionsEnum(val value: String) {
        /**
         * The JSON name and the value string are the same wire text; change both together or
         * parsing and code reading value will disagree.
         */
        @Json(name = "email") EMAIL("email"),
        @Json(name = "phone") PHONE("phone"),
        @Json(name = "sms") SMS("sms"),
        /**
         * Any option string outside these four fails enum parsing, so the whole list and response
         * fail with it.
         */
        @Json(name = "work_email") WORK_EMAIL("work_email");
    }
}
