package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

@JsonClass(generateAdapter = true)
data class PortfolioDraftCreationResponse(
    @JsonName(name = "id") val id: String
)
