package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Only all_business_ids may be absent; biz_user, businesses and businesses_total are required and
 * non-null.
 */
@JsonClass(generateAdapter = true)
data class AccountInfoResponse(
    @JsonName(name = "biz_user")
    val bizUser: BizUserPrivate,

    @JsonName(name = "businesses")
    val businesses: List<Business>,

    @JsonName(name = "businesses_total")
    val businessesTotal: Int,

    @JsonName(name = "all_business_ids")
    val allBusinessIds: List<String>? = null
)
