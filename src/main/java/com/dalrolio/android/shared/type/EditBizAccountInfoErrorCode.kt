package com.dalrolio.android.shared.type

import com.apollographql.apollo3.api.EnumType

/**
 * An enum describing the possible response codes from the EditBizAccountInfoError.
 *
 *
 * @property[rawValue] the enum value as it's represented by the server.
 *
 */
enum class EditBizAccountInfoErrorCode(val rawValue: kotlin.String) {

    /**
     * An account already exists for the updated email address.
     */
    EMAIL_ALREADY_IN_USE("EMAIL_ALREADY_IN_USE"),

    /**
     * A generic error code.
     */
    GENERIC_ERROR("GENERIC_ERROR"),

    /**
     * Current BizUser does not have sufficient permissions to execute this mutation.
     */
    NOT_ALLOWED("NOT_ALLOWED"),

    /** An enum value representing unknown enum values not defined in this schema. */
    UNKNOWN__("UNKNOWN__")
    /**
     * UNKNOWN__ absorbs error codes the server adds beyond these three.
     */
    ;

    companion object {
        /**
         * Lists just the server codes; UNKNOWN__ is excluded because the server never sends it.
         */
        val type = EnumType("EditBizAccountInfoErrorCode", listOf("EMAIL_ALREADY_IN_USE", "GENERIC_ERROR", "NOT_ALLOWED"))
    }
}
