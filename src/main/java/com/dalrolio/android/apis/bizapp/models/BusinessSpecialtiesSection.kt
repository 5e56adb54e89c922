package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Both properties are required, so the generated adapter needs no defaults constructor.
 */
@JsonClass(generateAdapter = true)
data class BusinessSpecialtiesSection(
    @JsonName(name = "data")
    val `data`: BusinessSpecialtiesData,

    @JsonName(name = "presenter")
    val presenter: SectionPresenter
)
