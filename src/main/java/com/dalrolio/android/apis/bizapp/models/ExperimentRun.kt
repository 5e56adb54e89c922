/*
 * One experiment run: its list of cohorts plus integer experiment and run ids, mapped to
 * snake_case JSON keys.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class ExperimentRun(
    @Json(name = "cohorts") val cohorts: List<Cohort>,
    @Json(name = "experiment_id") val experimentId: Int,
    @Json(name = "experiment_run_id") val experimentRunId: Int
)
