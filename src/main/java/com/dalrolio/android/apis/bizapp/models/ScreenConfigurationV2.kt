package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * @param hasMoreComponents Indicates whether there are more components to retrieve.
 */

@JsonClass(generateAdapter = true)
data class ScreenConfigurationV2(

    @Json(name = "components")
    val components: List<GenericComponent>,

    @Json(name = "configured_actions")
    val configuredActions: List<GenericAction>,

    @Json(name = "data")
    val data: GenericDataResponse,

    @Json(name = "has_more_components")
    val hasMoreComponents: Boolean,

    @Json(name = "loaded_actions")
    val loadedActions: List<GenericAction>,

    @Json(name = "header")
    val header: GenericComponent? = null,

    @Json(name = "sticky_bottom_components")
    val stickyBottomComponents: List<GenericComponent>? = null,

    @Json(name = "viewed_actions")
    val viewedActions: List<GenericAction>? = null
) {
}
