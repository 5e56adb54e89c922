package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/** Response holding a list of country states. */
@JsonClass(generateAdapter = true)
data class MetaCountryStatesResponse(
    @Json(name = "states")
    val states: List<CountryState>? = null,
)
