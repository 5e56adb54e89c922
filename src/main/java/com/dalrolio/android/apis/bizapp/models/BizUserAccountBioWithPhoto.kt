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
data class BizUserAccountBioWithPhoto(
    @Json(name = "email")
    val email: String,

    @Json(name = "first_name")
    val firstName: String,

    @Json(name = "role")
    val role: RoleEnum,

    @Json(name = "account_photo")
    val accountPhoto: Photo,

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
         * The JsonName string is the wire value; changing value alone does not change what is read
         * or written.
         */
        @Json(name = "OWNER")
        OWNER("OWNER"),

        /**
         * This enum is separate from the one in BizUserAccountBio, so the two must be kept in step
         * by hand.
         */
        @Json(name = "MANAGER")
        MANAGER("MANAGER"),

        @Json(name = "EMPLOYEE")
        EMPLOYEE("EMPLOYEE"),

        @Json(name = "CUSTOMER_SERVICE")
        CUSTOMER_SERVICE("CUSTOMER_SERVICE");
    }
}
