/*
 * Carries one required string, configuration_id, which its adapter rejects when it is missing or
 * null.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GenericReconfigureScreenV1(
    @Json(name ="configuration_id")
    val configurationId: String,
)
