package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * @property idToNavBarMap A map of IDs to the corresponding nav bar data.
 * @property collapsingHeader The definition of the collapsing header.
 * @property collapsingHeaderHeight The height of the collapsing header.
 * @property dynamicNavBarId The ID associated with the dynamic nav bar.
 * @property staticNavBarId The ID associated with the statically-defined header.
 */
@JsonClass(
	generateAdapter = true
)
/**
 * Only idToNavBarMap has no default, so a JSON object lacking id_to_nav_bar_map cannot be built.
 */
public data class GenericHeaderDataV2(
	@Json(name = "id_to_nav_bar_map")
	val idToNavBarMap: Map<String, GenericHeaderNavBarDataV2>,
	@Json(name = "collapsing_header")
	val collapsingHeader: GenericComponent? = null,
	@Json(name = "collapsing_header_height")
	val collapsingHeaderHeight: Int? = null,
	@Json(name = "dynamic_nav_bar_id")
	val dynamicNavBarId: GenericProperty? = null,
	@Json(name = "static_nav_bar_id")
	val staticNavBarId: String? = null
)
