/*
 * Immutable account response combining the user, a list of businesses and their total, with
 * allBusinessIds optional and nullable.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class AccountInfoResponse(
    @Json(name = "biz_user")
    val bizUser: BizUserPrivate,

    @Json(name = "businesses")
    val businesses: List<Business>,

    @Json(name = "businesses_total")
    val businessesTotal: Int,

    @Json(name = "all_business_ids")
    val allBusinessIds: List<String>? = null
)
