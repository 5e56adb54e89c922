package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName

@JsonClass(generateAdapter = true)
data class ExperimentRun(
    @JsonName(name = "cohorts") val cohorts: List<Cohort>,
    @JsonName(name = "experiment_id") val experimentId: Int,
    @JsonName(name = "experiment_run_id") val experimentRunId: Int
)
