/*
 * Pairs a modal id with its show_actions list, both required; display_policy is optional and
 * defaults to null when absent.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class GenericModalDataV2(
    @Json(name = "id")
    val id: String,
    @Json(name = "show_actions")
    val showActions: List<GenericAction>,
    @Json(name = "display_policy")
    val displayPolicy: SimpleDisplayPolicyDataV1? = null,
)
