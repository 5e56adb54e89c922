package com.dalrolio.android.shared.type

import com.apollographql.apollo3.api.EnumType

/**
 * This enum represents an error when starting biz claim verification.
 *
 *
 * @property[rawValue] the enum value as it's represented by the server.
 *
 */
enum class BizClaimVerificationErrorCode(val rawValue: kotlin.String) {

    BIZ_USER_ALREADY_VERIFIED("BIZ_USER_ALREADY_VERIFIED"),

    BUSINESS_NOT_CLAIMABLE("BUSINESS_NOT_CLAIMABLE"),

    TOO_MANY_REQUESTS("TOO_MANY_REQUESTS"),

    VERIFICATION_STARTED_BY_OTHER_USER("VERIFICATION_STARTED_BY_OTHER_USER"),

    /** An enum value representing unknown enum values not defined in this schema. */
    UNKNOWN__("UNKNOWN__")
    /**
     * UNKNOWN__ stands for any server code this client does not recognize.
     */
    ;

    companion object {
        /**
         * The list names only server values, so UNKNOWN__ is omitted; keep it in step with the
         * constants.
         */
        val type = EnumType("BizClaimVerificationErrorCode", listOf("BIZ_USER_ALREADY_VERIFIED", "BUSINESS_NOT_CLAIMABLE", "TOO_MANY_REQUESTS", "VERIFICATION_STARTED_BY_OTHER_USER"))
    }
}
