package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Every list and the map are required. An empty list or map is valid, but an absent or null one is
 * not.
 */
@JsonClass(generateAdapter = true)
public data class ModalsResponseV1(
    @JsonName(name = "actions") public val actions: List<GenericAction>,
    @JsonName(name = "data") public val `data`: GenericDataResponse,
    @JsonName(name = "global") public val global: List<GenericModalDataV1>,
    @JsonName(name = "view_to_modals_map") public val viewToModalsMap: Map<String, List<GenericModalDataV1>>
)
