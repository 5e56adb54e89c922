package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName

/** Response holding a list of country states. */
@JsonClass(generateAdapter = true)
data class MetaCountryStatesResponse(
    @JsonName(name = "states")
    val states: List<CountryState>? = null,
)
