/*
 * Pairs the private business user record with the list of business id strings, and the JSON must
 * carry both.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class AccountInfoResponseV3(
    @Json(name = "biz_user")
    val bizUser: BizUserPrivate,
    @Json(name = "business_ids")
    val businessIds: List<String>,
)
