package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Same shape as ModalsResponseV1 but with GenericModalDataV2 entries; all four properties have no
 * default, so each must be present and non-null in the JSON.
 */
@JsonClass(generateAdapter = true)
public data class ModalsResponseV2(
    @JsonName(name = "actions")
    public val actions: List<GenericAction>,
    @JsonName(name = "data")
    public val data: GenericDataResponse,
    @JsonName(name = "global")
    public val global: List<GenericModalDataV2>,
    @JsonName(name = "view_to_modals_map")
    public val viewToModalsMap: Map<String, List<GenericModalDataV2>>
)
