package com.dalrolio.android.bizonboard.verification.ui

import androidx.annotation.Keep

/**
 * Determines which variant of UpdatePhoneNumberDialogFragment is shown.
 */
@Keep
internal enum class UpdatePhoneNumberDialogType {
    UPDATE_PHONE_NUMBER,
    UPDATE_EXTENSION,
    INVALID_PHONE_NUMBER,
    INVALID_EXTENSION
}
