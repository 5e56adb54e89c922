package com.dalrolio.android.apis.mobileapi.models

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e
import com.dalrolio.android.apis.bizapp.tools.XNullable

/**
 * "basic_user_info" may be absent or null and then stays null.
 */
@e(generateAdapter = true)
public data class BasicUserInfoResponse(
    @XNullable
    @c(name = "basic_user_info")
    public val basicUserInfo: NullableBasicUserInfo? = null,
)
