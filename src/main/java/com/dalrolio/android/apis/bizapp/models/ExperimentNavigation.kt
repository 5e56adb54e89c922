/*
 * Holds a bunsen_param string and a map from String keys to NavigationTarget values, both
 * required.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class ExperimentNavigation(
    @Json(name = "bunsen_param") val bunsenParam: String,
    @Json(name = "cohort_target_map") val cohortTargetMap: Map<String, NavigationTarget>
)
