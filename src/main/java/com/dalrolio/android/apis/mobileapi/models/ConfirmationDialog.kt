package com.dalrolio.android.apis.mobileapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @param cancelButtonTitle Title of the cancel button.
 * @param confirmButtonTitle Title of the confirm button.
 * @param description Dialog's body text.
 * @param title Dialog's header text.
 * @param additionalInfoLabel Optional additional info text.
 */
@JsonClass(generateAdapter = true)
data class ConfirmationDialog (@Json(name = "cancel_button_title") val cancelButtonTitle: String,

    @Json(name = "confirm_button_title") val confirmButtonTitle: String,

    @Json(name = "description") val description: String,

    @Json(name = "title") val title: String,

    @Json(name = "additional_info_label") val additionalInfoLabel: String? = null)
