/*
 * Holds a modal response with four required, non-null properties, each bound by @Json to the
 * snake_case key that ModalsResponseV2JsonAdapter reads and writes.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class ModalsResponseV2(
    @Json(name = "actions")
    public val actions: List<GenericAction>,
    @Json(name = "data")
    public val data: GenericDataResponse,
    @Json(name = "global")
    public val global: List<GenericModalDataV2>,
    @Json(name = "view_to_modals_map")
    public val viewToModalsMap: Map<String, List<GenericModalDataV2>>
)
