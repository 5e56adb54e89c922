/*
 * Models one availability entry with a type string, an id and integer start and end values; all
 * four default to null, so the object can be built from any subset of keys.
 */
package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.apis.bizapp.tools.XNullable
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class ProjectQuoteWithAvailabilityV2MessageProjectQuoteAvailabilityAvailabilities(
    @Json(name = "availability_type")
    val availabilityType: String?=null,

    @XNullable
    @Json(name = "end_availability")
    val endAvailability: Int?=null,

    @Json(name = "id")
    val id: String?=null,

    @Json(name = "start_availability")
    val startAvailability: Int?=null,
)
