/*
 * Pairs a list of ExperimentRun entries with a view string, both required.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class ExperimentRunView(
    @Json(name = "experiments") val experiments: List<ExperimentRun>,
    @Json(name = "view") val view: String
)
