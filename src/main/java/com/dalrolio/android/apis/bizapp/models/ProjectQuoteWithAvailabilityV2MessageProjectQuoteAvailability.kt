/*
 * Holds the quote availability block of a project quote message: a list of availability entries
 * plus two optional strings, with every property defaulting to null so any JSON key may be absent.
 */
package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.apis.bizapp.tools.XNullable
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class ProjectQuoteWithAvailabilityV2MessageProjectQuoteAvailability(
    @Json(name = "availabilities")
    val availabilities: List<ProjectQuoteWithAvailabilityV2MessageProjectQuoteAvailabilityAvailabilities>?=null,

    @XNullable
    @Json(name = "availability_agreement")
    val availabilityAgreement: String?=null,

    @XNullable
    @Json(name = "confirmed_quote_availability_range_id")
    val confirmedQuoteAvailabilityRangeId: String?=null,
)
