package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

@JsonClass(generateAdapter = true)
data class ExperimentRun(
    @JsonName(name = "cohorts") val cohorts: List<Cohort>,
    @JsonName(name = "experiment_id") val experimentId: Int,
    @JsonName(name = "experiment_run_id") val experimentRunId: Int
)
