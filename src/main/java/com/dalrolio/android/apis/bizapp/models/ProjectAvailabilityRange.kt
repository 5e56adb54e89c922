/*
 * Holds one availability window: a type string, a required Int start, and an optional Int end that
 * defaults to null when its key is absent.
 */
package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.apis.bizapp.tools.XNullable
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class ProjectAvailabilityRange(
    @Json(name = "availability_type") val availabilityType: String,
    @Json(name = "start_availability") val startAvailability: Int,
    @Json(name = "end_availability") @XNullable val endAvailability: Int? = null
)
