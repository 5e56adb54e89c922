package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.apis.bizapp.tools.XNullable
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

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
    @XNullable @JsonName(name = "completion_month") val completionMonth: Int? = null,
    @XNullable @JsonName(name = "completion_year") val completionYear: Int? = null,
    @XNullable @JsonName(name = "cost_bucket") val costBucket: String? = null,
    @JsonName(name = "cta_alias") val ctaAlias: PortfolioCTAAlias? = null,
    @XNullable @JsonName(name = "description") val description: String? = null,
    @XNullable @JsonName(name = "duration_bucket") val durationBucket: String? = null,
    @XNullable @JsonName(name = "name") val name: String? = null,
    @JsonName(name = "service_offerings") val serviceOfferings: List<String>? = null
)
