package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * JSON model for one tab; components and title are required, selected_actions and subtitle may be
 * absent and then default to null.
 */
@JsonClass(generateAdapter = true)
data class GenericTabDataV1(
    @JsonName(name = "components") val components: List<GenericComponent>,
    @JsonName(name = "title") val title: String,
    @JsonName(name = "selected_actions") val selectedActions: List<GenericAction>? = null,
    @JsonName(name = "subtitle") val subtitle: GenericPropertyArgument? = null,
)
