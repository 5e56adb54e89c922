package com.dalrolio.android.shared.type

import com.apollographql.apollo3.api.EnumType

/**
 * Types of requests that can be made during a contact info interaction flow
 *
 *
 * @property[rawValue] the enum value as it's represented by the server.
 *
 */
enum class ContactInfoInteractionTypes(val rawValue: kotlin.String) {

    /**
     * Email confirmation action
     */
    CONFIRM_EMAIL("CONFIRM_EMAIL"),

    /**
     * Phone number confirmation action
     */
    CONFIRM_PHONE_NUMBER("CONFIRM_PHONE_NUMBER"),

    /**
     * URL confirmation action
     */
    CONFIRM_URL("CONFIRM_URL"),

    /** An enum value representing unknown enum values not defined in this schema. */
    UNKNOWN__("UNKNOWN__")
    /**
     * UNKNOWN__ covers interaction types the server adds later.
     */
    ;

    companion object {
        /**
         * Only the three server values are listed; UNKNOWN__ is client-only and stays out.
         */
        val type = EnumType("ContactInfoInteractionTypes", listOf("CONFIRM_EMAIL", "CONFIRM_PHONE_NUMBER", "CONFIRM_URL"))
    }
}
