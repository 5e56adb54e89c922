package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

@JsonClass(generateAdapter = true)
data class ExperimentRunView(
    @JsonName(name = "experiments") val experiments: List<ExperimentRun>,
    @JsonName(name = "view") val view: String
)
