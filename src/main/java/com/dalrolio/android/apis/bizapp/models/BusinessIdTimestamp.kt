package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Class representing a business id and a timestamp.
 * @property businessId The id of the business
 * @property timestamp The timestamp
 */
@JsonClass(generateAdapter = true)
public data class BusinessIdTimestamp(
    @Json(name = "business_id") val businessId: String,
    @Json(name = "timestamp") val timestamp: Int
)
