package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName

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
