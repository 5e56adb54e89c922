package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * generic component data fields for headers, consisting of a dynamic nav bar, a static nav bar,
 * and a collapsing header
 *
 * @param idToNavBarMap Maps nav bar ids to their nav bar data
 */
@JsonClass(generateAdapter = true)
data class GenericHeaderDataV1(
    @JsonName(name = "id_to_nav_bar_map")
    val idToNavBarMap: Map<String, GenericHeaderNavBarDataV1>,
    @JsonName(name = "collapsing_header")
    val collapsingHeader: GenericComponent? = null,
    @JsonName(name = "collapsing_header_height")
    val collapsingHeaderHeight: Int? = null,
    @JsonName(name = "dynamic_nav_bar_id")
    val dynamicNavBarId: GenericProperty? = null,
    @JsonName(name = "static_nav_bar_id")
    val staticNavBarId: String? = null
)
