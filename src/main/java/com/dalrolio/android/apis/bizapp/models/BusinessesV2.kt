/*
 * Wraps the JSON object whose businesses key holds a BusinessV2 list.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class BusinessesV2(
    @Json(name = "businesses") val businesses: List<BusinessV2>,
)
