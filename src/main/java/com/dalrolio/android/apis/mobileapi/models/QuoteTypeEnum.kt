package com.dalrolio.android.apis.mobileapi.models

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e

/** What a quote gives: a price, a range, or a step before one. */
@e(generateAdapter = false)
enum class QuoteTypeEnum(val `value`: String) {
    @c(name = "FIXED")
    FIXED("FIXED"),
    @c(name = "RANGE")
    RANGE("RANGE"),
    @c(name = "NOT_ENOUGH_INFORMATION")
    NOT_ENOUGH_INFORMATION("NOT_ENOUGH_INFORMATION"),
    @c(name = "UNABLE_TO_SERVICE")
    UNABLE_TO_SERVICE("UNABLE_TO_SERVICE"),
    @c(name = "REQUEST_IN_PERSON_CONSULTATION")
    REQUEST_IN_PERSON_CONSULTATION("REQUEST_IN_PERSON_CONSULTATION"),
    @c(name = "REQUEST_PHONE_CONSULTATION")
    REQUEST_PHONE_CONSULTATION("REQUEST_PHONE_CONSULTATION"),
    @c(name = "SCHEDULE_AN_APPOINTMENT")
    SCHEDULE_AN_APPOINTMENT("SCHEDULE_AN_APPOINTMENT")
}
