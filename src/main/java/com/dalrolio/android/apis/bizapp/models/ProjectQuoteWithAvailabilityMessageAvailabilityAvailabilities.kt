/*
 * Holds one availability entry with a type string and start and end integers. All three are
 * nullable and default to null, and only the end value carries XNullable.
 */
package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.apis.bizapp.tools.XNullable
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class ProjectQuoteWithAvailabilityMessageAvailabilityAvailabilities(
    @Json(name = "availability_type") val availabilityType: String? = null,
    @Json(name = "end_availability") @XNullable val endAvailability: Int? = null,
    @Json(name = "start_availability") val startAvailability: Int? = null,
)
