package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * data and tabs are required; both action lists default to null when their keys are absent.
 */
@JsonClass(generateAdapter = true)
data class BottomTabsResponseV1(
    @JsonName(name = "data") val data: GenericDataResponse,
    @JsonName(name = "tabs") val tabs: List<GenericComponent>,
    @JsonName(name = "configured_actions") val configuredActions: List<GenericAction>? = null,
    @JsonName(name = "loaded_actions") val loadedActions: List<GenericAction>? = null,
)
