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
data class BizUserAccountBioWithPhoto(
    @JsonName(name = "email")
    val email: String,

    @JsonName(name = "first_name")
    val firstName: String,

    @JsonName(name = "role")
    val role: RoleEnum,

    @JsonName(name = "account_photo")
    val accountPhoto: Photo,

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
         * The JsonName string is the wire value; changing value alone does not change what is read
         * or written.
         */
        @JsonName(name = "OWNER")
        OWNER("OWNER"),

        /**
         * This enum is separate from the one in BizUserAccountBio, so the two must be kept in step
         * by hand.
         */
        @JsonName(name = "MANAGER")
        MANAGER("MANAGER"),

        @JsonName(name = "EMPLOYEE")
        EMPLOYEE("EMPLOYEE"),

        @JsonName(name = "CUSTOMER_SERVICE")
        CUSTOMER_SERVICE("CUSTOMER_SERVICE");
    }
}
