package com.dalrolio.android.apis.mobileapi.models

import com.dalrolio.android.bw.c
import com.dalrolio.android.bw.e
import com.dalrolio.android.networking.util.XNullable

/**
 * "basic_user_info" may be absent or null and then stays null.
 */
@e(generateAdapter = true)
public data class BasicUserInfoResponse(
    @XNullable
    @c(name = "basic_user_info")
    public val basicUserInfo: NullableBasicUserInfo? = null,
)
