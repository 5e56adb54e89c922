/*
 * Moshi model: a required list of strings under "available" and an optional list under
 * "deprecated" that defaults to null.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class GenericTypeSupport(
    @Json(name = "available")
    val available: List<String>,
    @Json(name = "deprecated")
    val deprecated: List<String>? = null,
)
