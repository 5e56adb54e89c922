/*
 * Holds one required string, component_id, which its adapter rejects when it is null or missing.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GenericScrollToComponentV1(
    @Json(name ="component_id")
    val componentId: String
)
