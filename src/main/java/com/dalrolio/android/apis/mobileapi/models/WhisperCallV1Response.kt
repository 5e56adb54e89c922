package com.dalrolio.android.apis.mobileapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @param callButtonTitle The text on the call button.
 * @param confirmationDialog The confirmation dialog.
 * @param phoneNumber The phone number to call.
 */
@JsonClass(generateAdapter = true)
data class WhisperCallV1Response (@Json(name = "call_button_title") val callButtonTitle: String,

    @Json(name = "confirmation_dialog") val confirmationDialog: ConfirmationDialog,

    @Json(name = "phone_number") val phoneNumber: String)
