package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Every field is required; there are no defaults, so a missing or null key fails parsing.
 */
@JsonClass(generateAdapter = true)
data class AccountInfoResponseV2(
    @JsonName(name = "biz_user")
    val bizUser: BizUserPrivate,

    @JsonName(name = "business_ids")
    val businessIds: List<String>,

    @JsonName(name = "businesses")
    val businesses: List<BusinessV2>
)
