package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json as c
import com.squareup.moshi.JsonClass as e

/**
 * Only componentData is required; the two action lists default to null when their keys are absent.
 */
@e(generateAdapter = true)
data class FeatureBusinessInfoDataV1(
    /** map of business information */
    @c(name="component_data")
    val componentData: BusinessInfoMap,
    /** list of actions to take on tap events */
    @c(name="tapped_actions")
    val tappedActions: List<GenericAction>? = null,
    /** list of actions to take on view events */
    @c(name="viewed_actions")
    val viewedActions: List<GenericAction>? = null
)
