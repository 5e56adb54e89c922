package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e

/**
 * Wraps ReviewPermissions, which is required and non-null.
 */
@e(generateAdapter = true)
data class R2RResponseWithPermissions(
    @c(name = "permissions") val permissions: ReviewPermissions
)
