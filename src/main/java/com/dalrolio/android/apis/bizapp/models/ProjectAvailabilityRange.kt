package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.apis.bizapp.tools.XNullable
import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName

/**
 * Only endAvailability may be absent or null; if absent it defaults to null.
 */
@JsonClass(generateAdapter = true)
data class ProjectAvailabilityRange(
    @JsonName(name = "availability_type") val availabilityType: String,
    @JsonName(name = "start_availability") val startAvailability: Int,
    @JsonName(name = "end_availability") @XNullable val endAvailability: Int? = null
)
