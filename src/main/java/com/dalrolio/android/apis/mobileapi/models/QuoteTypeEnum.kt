package com.dalrolio.android.apis.mobileapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** What a quote gives: a price, a range, or a step before one. */
@JsonClass(generateAdapter = false)
enum class QuoteTypeEnum(val `value`: String) {
    @Json(name = "FIXED")
    FIXED("FIXED"),
    @Json(name = "RANGE")
    RANGE("RANGE"),
    @Json(name = "NOT_ENOUGH_INFORMATION")
    NOT_ENOUGH_INFORMATION("NOT_ENOUGH_INFORMATION"),
    @Json(name = "UNABLE_TO_SERVICE")
    UNABLE_TO_SERVICE("UNABLE_TO_SERVICE"),
    @Json(name = "REQUEST_IN_PERSON_CONSULTATION")
    REQUEST_IN_PERSON_CONSULTATION("REQUEST_IN_PERSON_CONSULTATION"),
    @Json(name = "REQUEST_PHONE_CONSULTATION")
    REQUEST_PHONE_CONSULTATION("REQUEST_PHONE_CONSULTATION"),
    @Json(name = "SCHEDULE_AN_APPOINTMENT")
    SCHEDULE_AN_APPOINTMENT("SCHEDULE_AN_APPOINTMENT")
}
