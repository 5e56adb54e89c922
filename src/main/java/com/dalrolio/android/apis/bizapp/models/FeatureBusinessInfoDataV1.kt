package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only componentData is required; the two action lists default to null when their keys are absent.
 */
@JsonClass(generateAdapter = true)
data class FeatureBusinessInfoDataV1(
    /** map of business information */
    @Json(name="component_data")
    val componentData: BusinessInfoMap,
    /** list of actions to take on tap events */
    @Json(name="tapped_actions")
    val tappedActions: List<GenericAction>? = null,
    /** list of actions to take on view events */
    @Json(name="viewed_actions")
    val viewedActions: List<GenericAction>? = null
)
