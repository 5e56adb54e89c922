package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * @property newPassword Password
 * @property newPasswordConfirmation Password confirmation
 * @property oldPassword User's original password
 */
@JsonClass(generateAdapter = true)
data class BizUserAccountPasswordUpdateData(
    @JsonName(name = "new_password")
    val newPassword: String,

    @JsonName(name = "new_password_confirmation")
    val newPasswordConfirmation: String,

    @JsonName(name = "old_password")
    val oldPassword: String
)
