package com.dalrolio.android.apis.bizapp.models

import com.dalrolio.android.json.JsonClass
import com.dalrolio.android.json.JsonName

/**
 * specialties is required and non-null, so a missing or null value fails parsing.
 */
@JsonClass(generateAdapter = true)
data class BusinessSpecialtiesData(
    @JsonName(name = "specialties")
    val specialties: String
)
