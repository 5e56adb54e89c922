package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e

/**
 * The adapter for this type is generated, and authToken is required with no default.
 */
@e(generateAdapter = true)
public data class BizUserAccountPasswordUpdateResponse(
    @c(name = "auth_token")
    public val authToken: String,
)
