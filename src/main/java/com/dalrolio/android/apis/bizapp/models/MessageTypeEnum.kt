package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e

/**
 * The type of conversation message.
 */
@e(generateAdapter = false)
enum class MessageTypeEnum(val value: String) {
    @c(name = "TEXT")
    TEXT("TEXT"),

    @c(name = "ATTACHMENT_GROUPING")
    ATTACHMENT_GROUPING("ATTACHMENT_GROUPING"),

    @c(name = "QUOTE")
    QUOTE("QUOTE"),

    @c(name = "QUOTE_WITH_TEXT")
    QUOTE_WITH_TEXT("QUOTE_WITH_TEXT"),

    @c(name = "QUOTE_WITH_AVAILABILITY")
    QUOTE_WITH_AVAILABILITY("QUOTE_WITH_AVAILABILITY"),

    @c(name = "INVOICE")
    INVOICE("INVOICE"),

    @c(name = "PAYMENT")
    PAYMENT("PAYMENT"),

    @c(name = "OFFLINE_PAYMENT")
    OFFLINE_PAYMENT("OFFLINE_PAYMENT"),

    @c(name = "INVOICE_V2")
    INVOICE_V2("INVOICE_V2"),

    @c(name = "APPOINTMENT_CONFIRMATION")
    APPOINTMENT_CONFIRMATION("APPOINTMENT_CONFIRMATION"),

    @c(name = "QUOTE_AVAILABILITY_USER_CONFIRMATION")
    QUOTE_AVAILABILITY_USER_CONFIRMATION("QUOTE_AVAILABILITY_USER_CONFIRMATION"),

    @c(name = "QUOTE_AVAILABILITY_USER_CONFIRMATION_CANCELED")
    QUOTE_AVAILABILITY_USER_CONFIRMATION_CANCELED("QUOTE_AVAILABILITY_USER_CONFIRMATION_CANCELED"),

    @c(name = "QUOTE_WITH_AVAILABILITY_V2")
    QUOTE_WITH_AVAILABILITY_V2("QUOTE_WITH_AVAILABILITY_V2"),

    @c(name = "UNKNOWN")
    UNKNOWN("UNKNOWN"),
}
