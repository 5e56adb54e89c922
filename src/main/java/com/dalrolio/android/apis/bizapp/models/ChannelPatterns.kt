package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName

/**
 * Both strings are required and have no defaults.
 */
@JsonClass(generateAdapter = true)
data class ChannelPatterns(
    @JsonName(name = "conversation")
    val conversation: String,
    @JsonName(name = "project")
    val project: String
)
