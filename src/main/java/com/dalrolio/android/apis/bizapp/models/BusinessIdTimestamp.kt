package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Class representing a business id and a timestamp.
 * @property businessId The id of the business
 * @property timestamp The timestamp
 */
@JsonClass(generateAdapter = true)
public data class BusinessIdTimestamp(
    @JsonName(name = "business_id") val businessId: String,
    @JsonName(name = "timestamp") val timestamp: Int
)
