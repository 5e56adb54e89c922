package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * @property newPassword Password
 * @property newPasswordConfirmation Password confirmation
 * @property oldPassword User's original password
 */
@JsonClass(generateAdapter = true)
data class BizUserAccountPasswordUpdateData(
    @Json(name = "new_password")
    val newPassword: String,

    @Json(name = "new_password_confirmation")
    val newPasswordConfirmation: String,

    @Json(name = "old_password")
    val oldPassword: String
)
