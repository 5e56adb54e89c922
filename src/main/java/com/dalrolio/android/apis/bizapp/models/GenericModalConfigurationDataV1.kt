/*
 * Holds a modal's components and the actions for its dismissed and viewed events; all three JSON
 * keys are required and have no defaults.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class GenericModalConfigurationDataV1(
    @Json(name = "components")
    val components: List<GenericComponent>,
    @Json(name = "dismissed_actions")
    val dismissedActions: List<GenericAction>,
    @Json(name = "viewed_actions")
    val viewedActions: List<GenericAction>,
)
