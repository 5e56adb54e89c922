package com.dalrolio.android.validation

import android.util.Patterns

/** Whether a text is an email address. */
object EmailValidator {
    @JvmStatic
    fun isValid(email: String?): Boolean = !email.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
}
