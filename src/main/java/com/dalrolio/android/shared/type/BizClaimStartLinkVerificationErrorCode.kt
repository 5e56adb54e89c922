/*
 * Lists error codes for starting a business claim link verification, each raw string equal to its
 * constant name.
 */
package com.dalrolio.android.shared.type

import com.apollographql.apollo3.api.EnumType

enum class BizClaimStartLinkVerificationErrorCode(val rawValue: String) {
    EMAIL_VERIFICATION_UNAVAILABLE("EMAIL_VERIFICATION_UNAVAILABLE"),
    INVALID_EMAIL_ADDRESS("INVALID_EMAIL_ADDRESS"),
    SMS_VERIFICATION_UNAVAILABLE("SMS_VERIFICATION_UNAVAILABLE"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * The schema type declares the three real codes; UNKNOWN__ is excluded.
         */
        val type: EnumType = EnumType("BizClaimStartLinkVerificationErrorCode", listOf("EMAIL_VERIFICATION_UNAVAILABLE", "INVALID_EMAIL_ADDRESS", "SMS_VERIFICATION_UNAVAILABLE"))
    }
}
