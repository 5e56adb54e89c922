/*
 * Pairs specialties data with its SectionPresenter, read from the JSON keys data and presenter;
 * neither property has a default.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class BusinessSpecialtiesSection(
    @Json(name = "data")
    val `data`: BusinessSpecialtiesData,

    @Json(name = "presenter")
    val presenter: SectionPresenter
)
