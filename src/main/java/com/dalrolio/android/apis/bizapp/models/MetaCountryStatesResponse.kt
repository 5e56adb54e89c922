package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/** Response holding a list of country states. */
@JsonClass(generateAdapter = true)
data class MetaCountryStatesResponse(
    @JsonName(name = "states")
    val states: List<CountryState>? = null,
)
