/*
 * Immutable account response holding the user, business ids and businesses, all three required and
 * non-null.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class AccountInfoResponseV2(
    @Json(name = "biz_user")
    val bizUser: BizUserPrivate,

    @Json(name = "business_ids")
    val businessIds: List<String>,

    @Json(name = "businesses")
    val businesses: List<BusinessV2>
)
