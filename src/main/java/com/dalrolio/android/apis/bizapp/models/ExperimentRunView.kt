package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName

@JsonClass(generateAdapter = true)
data class ExperimentRunView(
    @JsonName(name = "experiments") val experiments: List<ExperimentRun>,
    @JsonName(name = "view") val view: String
)
