/*
 * Holds the optional availability part of a quote message: a list of entries and an agreement
 * string, both null when absent.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class ProjectQuoteWithAvailabilityMessageAvailability(
    @Json(name = "availabilities") val availabilities:
        List<ProjectQuoteWithAvailabilityMessageAvailabilityAvailabilities>? =
        null,
    @Json(name = "availability_agreement") val availabilityAgreement: String? = null,
)
