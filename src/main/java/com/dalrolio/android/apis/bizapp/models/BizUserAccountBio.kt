package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * @property email Email
 * @property firstName First name of the user
 * @property role Role of the user
 * @property lastName Last name of the user
 */
@JsonClass(generateAdapter = true)
data class BizUserAccountBio(
    @Json(name = "email")
    val email: String,

    @Json(name = "first_name")
    val firstName: String,

    @Json(name = "role")
    val role: RoleEnum,

    @Json(name = "last_name")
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
        @Json(name = "OWNER")
        OWNER("OWNER"),

        /**
         * MANAGER maps to the wire string "MANAGER"; the enum adapter is not generated, so no
         * other spelling is accepted.
         */
        @Json(name = "MANAGER")
        MANAGER("MANAGER"),

        @Json(name = "EMPLOYEE")
        EMPLOYEE("EMPLOYEE"),

        @Json(name = "CUSTOMER_SERVICE")
        CUSTOMER_SERVICE("CUSTOMER_SERVICE");
    }
}
