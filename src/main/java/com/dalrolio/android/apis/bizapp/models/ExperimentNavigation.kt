package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName

@JsonClass(generateAdapter = true)
data class ExperimentNavigation(
    @JsonName(name = "bunsen_param") val bunsenParam: String,
    @JsonName(name = "cohort_target_map") val cohortTargetMap: Map<String, NavigationTarget>
)
