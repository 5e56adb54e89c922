/*
 * Lists the kinds of conversation message as enum constants for Moshi, each tied to a JSON string
 * by its @Json name. Each constant's value property holds that same string, so value and the
 * serialized form agree.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The type of conversation message.
 */
@JsonClass(generateAdapter = false)
enum class MessageTypeEnum(val value: String) {
    @Json(name = "TEXT")
    TEXT("TEXT"),

    @Json(name = "ATTACHMENT_GROUPING")
    ATTACHMENT_GROUPING("ATTACHMENT_GROUPING"),

    @Json(name = "QUOTE")
    QUOTE("QUOTE"),

    @Json(name = "QUOTE_WITH_TEXT")
    QUOTE_WITH_TEXT("QUOTE_WITH_TEXT"),

    @Json(name = "QUOTE_WITH_AVAILABILITY")
    QUOTE_WITH_AVAILABILITY("QUOTE_WITH_AVAILABILITY"),

    @Json(name = "INVOICE")
    INVOICE("INVOICE"),

    @Json(name = "PAYMENT")
    PAYMENT("PAYMENT"),

    @Json(name = "OFFLINE_PAYMENT")
    OFFLINE_PAYMENT("OFFLINE_PAYMENT"),

    @Json(name = "INVOICE_V2")
    INVOICE_V2("INVOICE_V2"),

    @Json(name = "APPOINTMENT_CONFIRMATION")
    APPOINTMENT_CONFIRMATION("APPOINTMENT_CONFIRMATION"),

    @Json(name = "QUOTE_AVAILABILITY_USER_CONFIRMATION")
    QUOTE_AVAILABILITY_USER_CONFIRMATION("QUOTE_AVAILABILITY_USER_CONFIRMATION"),

    @Json(name = "QUOTE_AVAILABILITY_USER_CONFIRMATION_CANCELED")
    QUOTE_AVAILABILITY_USER_CONFIRMATION_CANCELED("QUOTE_AVAILABILITY_USER_CONFIRMATION_CANCELED"),

    @Json(name = "QUOTE_WITH_AVAILABILITY_V2")
    QUOTE_WITH_AVAILABILITY_V2("QUOTE_WITH_AVAILABILITY_V2"),

    @Json(name = "UNKNOWN")
    UNKNOWN("UNKNOWN"),
}
