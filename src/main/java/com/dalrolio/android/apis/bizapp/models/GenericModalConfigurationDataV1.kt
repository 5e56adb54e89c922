package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * All three lists are required and have no defaults, so a missing or null key fails
 * deserialisation.
 */
@JsonClass(generateAdapter = true)
data class GenericModalConfigurationDataV1(
    @JsonName(name = "components")
    val components: List<GenericComponent>,
    @JsonName(name = "dismissed_actions")
    val dismissedActions: List<GenericAction>,
    @JsonName(name = "viewed_actions")
    val viewedActions: List<GenericAction>,
)
