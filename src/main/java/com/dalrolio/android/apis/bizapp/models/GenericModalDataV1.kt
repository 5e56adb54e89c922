package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * display_policy defaults to null when absent; components and id must both be present and
 * non-null.
 */
@JsonClass(generateAdapter = true)
data class GenericModalDataV1(
    @JsonName(name = "components")
    val components: List<GenericComponent>,
    @JsonName(name = "id")
    val id: String,
    @JsonName(name = "display_policy")
    val displayPolicy: SimpleDisplayPolicyDataV1? = null,
)
