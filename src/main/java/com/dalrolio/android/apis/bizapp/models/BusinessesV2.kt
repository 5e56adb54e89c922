package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName

/**
 * Holds the business list. It may be empty, but the key itself is required.
 */
@JsonClass(generateAdapter = true)
data class BusinessesV2(
    @JsonName(name = "businesses") val businesses: List<BusinessV2>,
)
