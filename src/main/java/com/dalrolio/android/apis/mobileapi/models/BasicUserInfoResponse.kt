/*
 * A response that wraps optional basic user info under "basic_user_info"; it is read through the
 * XNullable-qualified adapter and defaults to null.
 */
package com.dalrolio.android.apis.mobileapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dalrolio.android.apis.bizapp.tools.XNullable

@JsonClass(generateAdapter = true)
public data class BasicUserInfoResponse(
    @XNullable
    @Json(name = "basic_user_info")
    public val basicUserInfo: NullableBasicUserInfo? = null,
)
