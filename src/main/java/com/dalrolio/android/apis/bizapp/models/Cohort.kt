/*
 * Holds one required list of Param values read from the params key.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
public data class Cohort(
    @Json(name = "params") public val params: List<Param>,
)
