package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Without a generated adapter, enum names are matched by the JsonName strings. Each one equals its
 * constant name and value, so renaming a constant changes nothing on the wire.
 */
@JsonClass(generateAdapter = false)
enum class PostQuoteTypeEnum (val value: String) {
    @JsonName(name = "FIXED")
    FIXED(value = "FIXED"),

    @JsonName(name = "RANGE")
    RANGE(value = "RANGE"),

    @JsonName(name = "NOT_ENOUGH_INFORMATION")
    NOT_ENOUGH_INFORMATION(value = "NOT_ENOUGH_INFORMATION"),

    @JsonName(name = "UNABLE_TO_SERVICE")
    UNABLE_TO_SERVICE(value = "UNABLE_TO_SERVICE"),

    @JsonName(name = "REQUEST_IN_PERSON_CONSULTATION")
    REQUEST_IN_PERSON_CONSULTATION(value = "REQUEST_IN_PERSON_CONSULTATION"),

    @JsonName(name = "REQUEST_PHONE_CONSULTATION")
    REQUEST_PHONE_CONSULTATION(value = "REQUEST_PHONE_CONSULTATION"),

    @JsonName(name = "DECLINED")
    DECLINED(value = "DECLINED"),

    @JsonName(name = "SCHEDULING_CONFLICT")
    SCHEDULING_CONFLICT(value = "SCHEDULING_CONFLICT"),

    @JsonName(name = "DOESNT_SERVE_AREA")
    DOESNT_SERVE_AREA(value = "DOESNT_SERVE_AREA"),

    @JsonName(name = "DOESNT_PROVIDE_SERVICE_OFFERING")
    DOESNT_PROVIDE_SERVICE_OFFERING(value = "DOESNT_PROVIDE_SERVICE_OFFERING")
}
