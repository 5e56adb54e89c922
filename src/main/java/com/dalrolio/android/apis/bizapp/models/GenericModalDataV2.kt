package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Same shape as GenericModalDataV1 with show_actions in place of components; display_policy stays
 * optional and defaults to null.
 */
@JsonClass(generateAdapter = true)
data class GenericModalDataV2(
    @JsonName(name = "id")
    val id: String,
    @JsonName(name = "show_actions")
    val showActions: List<GenericAction>,
    @JsonName(name = "display_policy")
    val displayPolicy: SimpleDisplayPolicyDataV1? = null,
)
