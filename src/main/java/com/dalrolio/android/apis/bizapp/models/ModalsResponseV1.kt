/*
 * Groups a response's action list, its data object, a global list of GenericModalDataV1 and a map
 * from String keys to lists of GenericModalDataV1. All four are required, read under the @Json
 * keys shown.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class ModalsResponseV1(
    @Json(name = "actions") public val actions: List<GenericAction>,
    @Json(name = "data") public val `data`: GenericDataResponse,
    @Json(name = "global") public val global: List<GenericModalDataV1>,
    @Json(name = "view_to_modals_map") public val viewToModalsMap: Map<String, List<GenericModalDataV1>>
)
