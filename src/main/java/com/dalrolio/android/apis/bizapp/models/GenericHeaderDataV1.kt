package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * generic component data fields for headers, consisting of a dynamic nav bar, a static nav bar,
 * and a collapsing header
 *
 * @param idToNavBarMap Maps nav bar ids to their nav bar data
 */
@JsonClass(generateAdapter = true)
data class GenericHeaderDataV1(
    @Json(name = "id_to_nav_bar_map")
    val idToNavBarMap: Map<String, GenericHeaderNavBarDataV1>,
    @Json(name = "collapsing_header")
    val collapsingHeader: GenericComponent? = null,
    @Json(name = "collapsing_header_height")
    val collapsingHeaderHeight: Int? = null,
    @Json(name = "dynamic_nav_bar_id")
    val dynamicNavBarId: GenericProperty? = null,
    @Json(name = "static_nav_bar_id")
    val staticNavBarId: String? = null
)
