package com.dalrolio.android.messaging.scheduling

/** The contact fields of an appointment's confirmation that the presenter checks, in checking order. */
enum class ValidationFields {
    FIRST_NAME,
    LAST_NAME,
    PHONE_NUMBER,
    PHONE_NUMBER_INVALID,
    ADDRESS
}
