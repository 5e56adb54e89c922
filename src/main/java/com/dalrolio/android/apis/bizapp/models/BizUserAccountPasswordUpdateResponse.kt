package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.bw.c
import com.dalrolio.android.bw.e

/**
 * The adapter for this type is generated, and authToken is required with no default.
 */
@e(generateAdapter = true)
public data class BizUserAccountPasswordUpdateResponse(
    @c(name = "auth_token")
    public val authToken: String,
)
