package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * specialties is required and non-null, so a missing or null value fails parsing.
 */
@JsonClass(generateAdapter = true)
data class BusinessSpecialtiesData(
    @JsonName(name = "specialties")
    val specialties: String
)
