/*
 * Describes a modal by id and components; display_policy is optional and becomes null when the key
 * is absent.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class GenericModalDataV1(
    @Json(name = "components")
    val components: List<GenericComponent>,
    @Json(name = "id")
    val id: String,
    @Json(name = "display_policy")
    val displayPolicy: SimpleDisplayPolicyDataV1? = null,
)
