/*
 * Holds a count of available steps and the list of uncompleted steps, both required in JSON.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class PPMSteps(
    @Json(name = "num_available_steps") public val numAvailableSteps: Int,
    @Json(name = "uncompleted_steps") public val uncompletedSteps: List<PPMStep>,
)
