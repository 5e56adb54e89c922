/*
 * Holds the bottom-tab response, with required data and tabs and two optional action lists that
 * default to null.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class BottomTabsResponseV1(
    @Json(name = "data") val data: GenericDataResponse,
    @Json(name = "tabs") val tabs: List<GenericComponent>,
    @Json(name = "configured_actions") val configuredActions: List<GenericAction>? = null,
    @Json(name = "loaded_actions") val loadedActions: List<GenericAction>? = null,
)
