package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.bw.c
import com.dalrolio.android.bw.e

/**
 * Wraps ReviewPermissions, which is required and non-null.
 */
@e(generateAdapter = true)
data class R2RResponseWithPermissions(
    @c(name = "permissions") val permissions: ReviewPermissions
)
