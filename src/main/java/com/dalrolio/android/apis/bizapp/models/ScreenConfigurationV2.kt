package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * @param hasMoreComponents Indicates whether there are more components to retrieve.
 */

@JsonClass(generateAdapter = true)
data class ScreenConfigurationV2(

    @JsonName(name = "components")
    val components: List<GenericComponent>,

    @JsonName(name = "configured_actions")
    val configuredActions: List<GenericAction>,

    @JsonName(name = "data")
    val data: GenericDataResponse,

    @JsonName(name = "has_more_components")
    val hasMoreComponents: Boolean,

    @JsonName(name = "loaded_actions")
    val loadedActions: List<GenericAction>,

    @JsonName(name = "header")
    val header: GenericComponent? = null,

    @JsonName(name = "sticky_bottom_components")
    val stickyBottomComponents: List<GenericComponent>? = null,

    @JsonName(name = "viewed_actions")
    val viewedActions: List<GenericAction>? = null
) {
}
