package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Represents the business history.
 *
 * @property history The history of the business.
 * @property yearEstablished The year that the business was established.
 */
@JsonClass(generateAdapter = true)
public data class BusinessHistoryData(
    @Json(name = "history") val history: String,
    @Json(name = "year_established") val yearEstablished: String
)
