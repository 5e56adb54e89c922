package com.dalrolio.android.shared.type

import com.apollographql.apollo3.api.EnumType

/**
 * This enum represents the badge status, whether it is current, former or not badged.
 *
 *
 * @property[rawValue] the enum value as it's represented by the server.
 *
 */
enum class UserCommunityRoleBadgeStatus(val rawValue: kotlin.String) {

    CURRENT("CURRENT"),

    FORMER("FORMER"),

    NOT_BADGED("NOT_BADGED"),

    /** An enum value representing unknown enum values not defined in this schema. */
    UNKNOWN__("UNKNOWN__")
    /**
     * UNKNOWN__ covers statuses outside current, former and not badged.
     */
    ;

    companion object {
        /**
         * Server values only; UNKNOWN__ is not part of the list.
         */
        val type = EnumType("UserCommunityRoleBadgeStatus", listOf("CURRENT", "FORMER", "NOT_BADGED"))
    }
}
