package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A row of tabs, each with its own components.
 */
@JsonClass(generateAdapter = true)
data class GenericTabsContainerDataV1(
    @Json(name = "tabs")
    val tabs: List<GenericTabDataV1>,
    @Json(name = "padding")
    val padding: PaddingDataV1? = null,
    @Json(name = "tapped_actions")
    val tappedActions: List<GenericAction>? = null,
    @Json(name = "viewed_actions")
    val viewedActions: List<GenericAction>? = null,
)
