/*
 * Lists the quote types a post can carry, each read and written as a string identical to its
 * constant name.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = false)
enum class PostQuoteTypeEnum (val value: String) {
    @Json(name = "FIXED")
    FIXED(value = "FIXED"),

    @Json(name = "RANGE")
    RANGE(value = "RANGE"),

    @Json(name = "NOT_ENOUGH_INFORMATION")
    NOT_ENOUGH_INFORMATION(value = "NOT_ENOUGH_INFORMATION"),

    @Json(name = "UNABLE_TO_SERVICE")
    UNABLE_TO_SERVICE(value = "UNABLE_TO_SERVICE"),

    @Json(name = "REQUEST_IN_PERSON_CONSULTATION")
    REQUEST_IN_PERSON_CONSULTATION(value = "REQUEST_IN_PERSON_CONSULTATION"),

    @Json(name = "REQUEST_PHONE_CONSULTATION")
    REQUEST_PHONE_CONSULTATION(value = "REQUEST_PHONE_CONSULTATION"),

    @Json(name = "DECLINED")
    DECLINED(value = "DECLINED"),

    @Json(name = "SCHEDULING_CONFLICT")
    SCHEDULING_CONFLICT(value = "SCHEDULING_CONFLICT"),

    @Json(name = "DOESNT_SERVE_AREA")
    DOESNT_SERVE_AREA(value = "DOESNT_SERVE_AREA"),

    @Json(name = "DOESNT_PROVIDE_SERVICE_OFFERING")
    DOESNT_PROVIDE_SERVICE_OFFERING(value = "DOESNT_PROVIDE_SERVICE_OFFERING")
}
