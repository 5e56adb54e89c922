package com.dalrolio.android.validation

import android.util.Patterns
import java.util.regex.Pattern

/** What a phone number typed by the user must look like. */
object PhoneNumberValidator {
    @JvmField
    val PHONE_NUMBER_PATTERN: Pattern = Patterns.PHONE
}
