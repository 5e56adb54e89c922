package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * @property email Email
 * @property firstName First name of the user
 * @property role Role of the user
 * @property lastName Last name of the user
 */
@JsonClass(generateAdapter = true)
data class BizUserAccountBio(
    @JsonName(name = "email")
    val email: String,

    @JsonName(name = "first_name")
    val firstName: String,

    @JsonName(name = "role")
    val role: RoleEnum,

    @JsonName(name = "last_name")
    val lastName: String? = null
) {

    /**
     * Role of the user
     *
     * Values: OWNER,MANAGER,EMPLOYEE,CUSTOMER_SERVICE
     */
    @JsonClass(generateAdapter = false)
    enum class RoleEnum(val value: kotlin.String) {

        /**
         * The JsonName string is the wire value read and written for this constant; value repeats
         * it for callers, so renaming a constant alone leaves the JSON form unchanged.
         */
        @JsonName(name = "OWNER")
        OWNER("OWNER"),

        /**
         * MANAGER maps to the wire string "MANAGER"; the enum adapter is not generated, so no
         * other spelling is accepted.
         */
        @JsonName(name = "MANAGER")
        MANAGER("MANAGER"),

        @JsonName(name = "EMPLOYEE")
        EMPLOYEE("EMPLOYEE"),

        @JsonName(name = "CUSTOMER_SERVICE")
        CUSTOMER_SERVICE("CUSTOMER_SERVICE");
    }
}
