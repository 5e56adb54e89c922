/*
 * Price model that pairs a required fixed amount with a required list of restrictions, neither
 * having a default.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class Price(
    @Json(name = "fixed") val fixed : PriceFixed,
    @Json(name = "restrictions") val restrictions : List<Restriction>
)
