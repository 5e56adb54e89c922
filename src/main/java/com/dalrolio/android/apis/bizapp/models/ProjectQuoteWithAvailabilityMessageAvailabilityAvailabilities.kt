package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.apis.bizapp.tools.XNullable
import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName

/**
 * Every field defaults to null; only endAvailability carries XNullable, which its adapter passes
 * on as a qualifier.
 */
@JsonClass(generateAdapter = true)
data class ProjectQuoteWithAvailabilityMessageAvailabilityAvailabilities(
    @JsonName(name = "availability_type") val availabilityType: String? = null,
    @JsonName(name = "end_availability") @XNullable val endAvailability: Int? = null,
    @JsonName(name = "start_availability") val startAvailability: Int? = null,
)
