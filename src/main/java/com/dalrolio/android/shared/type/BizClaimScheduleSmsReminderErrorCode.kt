package com.dalrolio.android.shared.type

import com.apollographql.apollo3.api.EnumType

/**
 * An enum describing the possible response codes from the ScheduleSmsReminderMutation.
 *
 *
 * @property[rawValue] the enum value as it's represented by the server.
 *
 */
enum class BizClaimScheduleSmsReminderErrorCode(val rawValue: kotlin.String) {

    /**
     * The date time is invalid.
     */
    INVALID_DATE_TIME("INVALID_DATE_TIME"),

    /**
     * The phone number is invalid.
     */
    INVALID_PHONE_NUMBER("INVALID_PHONE_NUMBER"),

    /**
     * SMS verification is unavailable.
     */
    SMS_VERIFICATION_UNAVAILABLE("SMS_VERIFICATION_UNAVAILABLE"),

    /** An enum value representing unknown enum values not defined in this schema. */
    UNKNOWN__("UNKNOWN__")
    /**
     * UNKNOWN__ is the fallback for server values missing from this enum.
     */
    ;

    companion object {
        /**
         * UNKNOWN__ is left out of the list, which names only the server's values; add new server
         * values here as well as above.
         */
        val type = EnumType("BizClaimScheduleSmsReminderErrorCode", listOf("INVALID_DATE_TIME", "INVALID_PHONE_NUMBER", "SMS_VERIFICATION_UNAVAILABLE"))
    }
}
