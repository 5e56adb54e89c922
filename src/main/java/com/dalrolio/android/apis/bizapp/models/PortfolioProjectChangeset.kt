package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.apis.bizapp.tools.XNullable
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Same model as the full project, but all fields are optional.
 *
 * Represents changes to a Portfolio Project to save at this point in time.
 *
 * Parameters:
 *  - completionMonth: The month of completion of the project.
 *  - completionYear: The year of completion of the project.
 *  - costBucket: The cost bucket ID of the project.
 *  - ctaAlias: CTA alias explaining the CTA button destination.
 *  - description: Description of the project.
 *  - durationBucket: The duration bucket ID of the project.
 *  - name: The project's name.
 *  - serviceOfferings: List of alias strings for service offerings.
 */
@JsonClass(generateAdapter = true)
data class PortfolioProjectChangeset(
    @XNullable @Json(name = "completion_month") val completionMonth: Int? = null,
    @XNullable @Json(name = "completion_year") val completionYear: Int? = null,
    @XNullable @Json(name = "cost_bucket") val costBucket: String? = null,
    @Json(name = "cta_alias") val ctaAlias: PortfolioCTAAlias? = null,
    @XNullable @Json(name = "description") val description: String? = null,
    @XNullable @Json(name = "duration_bucket") val durationBucket: String? = null,
    @XNullable @Json(name = "name") val name: String? = null,
    @Json(name = "service_offerings") val serviceOfferings: List<String>? = null
)
