package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

@JsonClass(generateAdapter = true)
data class ExperimentNavigation(
    @JsonName(name = "bunsen_param") val bunsenParam: String,
    @JsonName(name = "cohort_target_map") val cohortTargetMap: Map<String, NavigationTarget>
)
